/*
 * Shows an income screen: the income type and balance come from the launching Intent, a line chart
 * plots profit per day, and a list shows the user's investors. initData sets the chart's x labels
 * and an empty y series, then asks the presenter for the seven-day profit. The presenter answers
 * through setSevenDayProfit, which fills yItemArray and passes it to the chart again. Investors
 * are fetched again on every onResume and delivered through setInvestor, which refills the list
 * the adapter was built on.
 */
package com.evlerex.partner.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlerex.partner.R
import com.evlerex.partner.adapter.InvestorListAdapter
import com.evlerex.partner.base.BaseMvpActivity
import com.evlerex.partner.bean.PartnerProfitMonthBean
import com.evlerex.partner.bean.UserInfo
import com.evlerex.partner.contract.IncomeDetailContract
import com.evlerex.partner.presenter.IncomeDetailPresenter
import com.evlerex.partner.util.PreferenceUtils
import com.evlerex.partner.util.StatusBarUtil
import com.evlerex.partner.util.Utils
import com.evlerex.partner.view.LineChartView

class IncomeDetailActivity : BaseMvpActivity<IncomeDetailPresenter>(), IncomeDetailContract.IncomeDetailView {

    private val investorData = ArrayList<UserInfo>()
    /**
     * The adapter is built on investorData itself, so setInvestor edits that list in place and
     * then notifies the adapter instead of replacing it.
     */
    private val investorAdapter = InvestorListAdapter(investorData)
    /**
     * Read once when the activity is constructed, from the value LoginActivity stores under
     * "userId" after a successful login.
     */
    val userId = PreferenceUtils.getLong("userId")
    private var incomeType: String? = null
    private var balance: Float? = null

    private val data = ArrayList<PartnerProfitMonthBean>()
    private var xItemArray = ArrayList<Any>()
    private val yItemArray = ArrayList<Float>()//Y轴数据
    private lateinit var xAxisItems: List<String>

    override fun getLayoutId(): Int = R.layout.activity_income_detail

    override fun initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false)
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setStatusBarDarkTheme(this, false)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_add).setOnClickListener {
            startActivity(Intent(this, AddInvestorActivity::class.java))
        }
        findViewById<RecyclerView>(R.id.rv_data_list).adapter = investorAdapter
        findViewById<RecyclerView>(R.id.rv_data_list).layoutManager = LinearLayoutManager(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so an investor added in AddInvestorActivity appears
        // when the user comes back.
        presenter!!.getMyInvestor(userId)
    }

    override fun initData() {
        val typeface = ResourcesCompat.getFont(this, R.font.din_medium)
        findViewById<TextView>(R.id.tv_balance).typeface = typeface

        incomeType = intent.getStringExtra("incomeType")
        // A missing extra gives 0F, so the screen then shows "¥0.0".
        balance = intent.getFloatExtra("balance", 0F)
        findViewById<TextView>(R.id.tv_income).text = incomeType
        findViewById<TextView>(R.id.tv_balance).text = "¥$balance"

        presenter!!.getSevenDayProfit(userId)
        // Each label is formatted as MM/dd and becomes one x-axis item, in the order the utility
        // returns them.
        xAxisItems = Utils.getDaysBetween(6, "MM/dd") //记录x轴的数据
        xItemArray = ArrayList()//记录x轴数据
        for (item in xAxisItems) {
            xItemArray.add(item)
        }
        findViewById<LineChartView>(R.id.lineChart).setXItem(xItemArray)
        findViewById<LineChartView>(R.id.lineChart).setYItem(yItemArray)
        // yItemArray is normally still empty here, so findMax gives 0 until setSevenDayProfit sets
        // the real maximum.
        findViewById<LineChartView>(R.id.lineChart).setMaxYValue(findMax(yItemArray))
    }

    override fun setInvestor(data: MutableList<UserInfo>) {
        // A non-empty result replaces the list and hides the empty image; an empty result clears
        // the list and shows that image.
        if (data.isNotEmpty()) {
            investorData.clear()
            findViewById<ImageView>(R.id.iv_empty).visibility = View.GONE

            investorData.addAll(data)
            investorAdapter.notifyDataSetChanged()
        } else {
            investorData.clear()
            investorAdapter.notifyDataSetChanged()
            findViewById<ImageView>(R.id.iv_empty).visibility = View.VISIBLE
        }
    }

    override fun setSevenDayProfit(data: MutableList<PartnerProfitMonthBean>) {
        if (data.isNotEmpty()) {
            // Copies the rows in reverse order: with rows [a, b, c], i starts at 3 and the loop
            // adds c, b, then a.
            var i = data.size
            for (item in data) {
                this.data.add(data[--i])
            }

            for (item in this.data) {
                yItemArray.add(item.allPartnerProfit)
            }
            // The maximum is recomputed from the filled series so the chart's y scale fits the
            // largest profit.
            findViewById<LineChartView>(R.id.lineChart).setMaxYValue(findMax(yItemArray))
            findViewById<LineChartView>(R.id.lineChart).setYItem(yItemArray)
        }
    }

    /**
     * 寻找最大值
     */
    private fun findMax(array: ArrayList<Float>): Float {
        // An empty series gives 0; for [3, 7, 5] the max starts at 3, becomes 7, and 7 is
        // returned.
        if (array.isEmpty()) return 0F
        var max = array[0]
        for (i in array.indices) {
            if (array[i] > max) {
                max = array[i]
            }
        }
        return max
    }
}
