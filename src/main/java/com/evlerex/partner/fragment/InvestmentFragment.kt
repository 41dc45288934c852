/*
 * Shows the partner's income for the current year by month, plus the hotel profit rows for one
 * selected month. Each resume reloads the avatar and sends two presenter requests, one for the
 * year's monthly totals and one for the selected month's hotel profits; the presenter answers
 * through setHotelBill and setHotelProfit. Those callbacks fill lists that the two adapters
 * already hold, so the lists are changed in place and never replaced. Tapping a month changes the
 * shared month field and requests that month's rows again.
 */
package com.evlerex.partner.fragment

import android.content.Intent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evlerex.partner.R
import com.evlerex.partner.activity.MessageActivity
import com.evlerex.partner.activity.PersonCenterActivity
import com.evlerex.partner.adapter.HotelBillAdapter
import com.evlerex.partner.adapter.PartnerProfitMonthAdapter
import com.evlerex.partner.base.BaseMvpFragment
import com.evlerex.partner.bean.HotelProfitBean
import com.evlerex.partner.bean.PartnerProfitMonthBean
import com.evlerex.partner.contract.InvestmentContract
import com.evlerex.partner.http.api.Api
import com.evlerex.partner.presenter.InvestmentPresenter
import com.evlerex.partner.util.PreferenceUtils
import com.evlerex.partner.util.StatusBarUtil
import com.evlerex.partner.util.Utils
import kotlinx.android.synthetic.main.fragment_investment.view.*
import java.util.Calendar

class InvestmentFragment : BaseMvpFragment<InvestmentPresenter>(),
    InvestmentContract.InvestmentView {

    private val hotelProfitData = ArrayList<HotelProfitBean>()
    /**
     * The adapter keeps this list as its data, so updates must clear and refill it rather than
     * assign a new list.
     */
    private val hotelProfitAdapter = HotelBillAdapter(R.layout.item_hotel_bill, hotelProfitData)
    private var data = ArrayList<PartnerProfitMonthBean>()
    private var mAdapter = PartnerProfitMonthAdapter(data)
    /**
     * Year is read once, when the fragment is created, and never changes afterwards.
     */
    val year = Calendar.getInstance()[Calendar.YEAR]
    /**
     * Calendar.MONTH counts from 0, so one is added to get 1 to 12; month clicks later overwrite
     * this value.
     */
    var month = Calendar.getInstance()[Calendar.MONTH] + 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_investment
    }

    override fun initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(activity, false)
        StatusBarUtil.setTranslucentStatus(activity)
        StatusBarUtil.setStatusBarDarkTheme(activity, true)
        val font = ResourcesCompat.getFont(context!!, R.font.din_medium)
        requireView().tv_data.typeface = font
        // Until a month is tapped, the header shows the stored monthIncome preference rather than
        // a server total.
        requireView().tv_data.text = "¥${PreferenceUtils.getFloat("monthIncome")}"
        requireView().tv_nickName.text = PreferenceUtils.getString("nickName")
        requireView().rv_data_list.adapter = mAdapter
        requireView().rv_data_list.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // Marks the tapped month as selected and redraws the list, then shows that month's total
        // in the header.
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            mAdapter.isClick = true
            mAdapter.position = position
            requireView().tv_data_title.text = "${data[position].month}月收入数据明细"
            requireView().tv_data.text = "¥${data[position].allPartnerProfit}"
            mAdapter.notifyDataSetChanged()
            // getHotelProfit reads month, so month has to be set before the call.
            month = data[position].month
            getHotelProfit()
        }
        requireView().rv_data_list2.adapter = hotelProfitAdapter
        requireView().rv_data_list2.layoutManager = LinearLayoutManager(context!!)
    }

    override fun initData() {
        //个人中心
        requireView().head_img.setOnClickListener {
            startActivity(Intent(activity, PersonCenterActivity::class.java))
        }
        //消息
        requireView().iv_message.setOnClickListener {
            startActivity(Intent(activity, MessageActivity::class.java))
        }
        requireView().tv_data_title.text = "${month}月收入数据明细"
    }

    /**
     * Reloads on every resume, so returning from the profile or message screens refreshes the
     * avatar and both lists.
     */
    override fun onResume() {
        super.onResume()
        Glide.with(this).load(Api.IMGURL + PreferenceUtils.getString("headImg"))
            .error(R.mipmap.head_null)
            .into(requireView().head_img)
        getProfitByYear()
        getHotelProfit()
    }

    private fun getProfitByYear() {
        // The double-bang throws if no presenter is attached.
        presenter!!.getHotelBillByYear(PreferenceUtils.getLong("userId"), year.toString())
    }


    /**
     * Month is not zero-padded: for month 3 the range starts at "<year>-3-01" and ends at the
     * value Utils returns for "<year>-3".
     */
    private fun getHotelProfit() {
        presenter!!.getHotelProfit(
            "$year-$month-01",
            Utils.getLastDayOfMonth("$year-$month"),
            PreferenceUtils.getLong("userId")
        )
    }

    override fun setHotelBill(data: MutableList<PartnerProfitMonthBean>) {

        // If the result is empty, the previous months stay on screen and iv_empty2 keeps its
        // current visibility.
        if (!data.isNullOrEmpty()) {
            this.data.clear()
            // Number the months in the received order, then store them reversed
            var j = 1
            var n = data.size
            // With items A, B and C, the loop numbers them 1, 2 and 3 and stores them as C, B, A.
            for (item in data) {
                item.month = j++
                this.data.add(
                    data[--n]
                )
            }
            mAdapter.notifyDataSetChanged()
            requireView().iv_empty2.visibility = View.GONE
        }

    }

    override fun setHotelProfit(data: MutableList<HotelProfitBean>) {
        // An empty result clears the previous month's rows and shows the empty image.
        if (!data.isNullOrEmpty()) {
            hotelProfitData.clear()
            hotelProfitData.addAll(data)
            // Passes the adapter the month these rows belong to.
            hotelProfitAdapter.date = "$year-$month"
            hotelProfitAdapter.notifyDataSetChanged()
            requireView().iv_empty.visibility = View.GONE
        } else {
            hotelProfitData.clear()
            hotelProfitAdapter.notifyDataSetChanged()
            requireView().iv_empty.visibility = View.VISIBLE
        }

    }
}
