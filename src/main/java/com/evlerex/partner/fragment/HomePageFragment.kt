/*
 * Shows the partner home screen: a banner of income cards and a list that switches between
 * yesterday's hotel profit and the investor list. initData reads the stored userId and starts the
 * banner. onResume loads the avatar and asks the presenter for hotel profit, and the two tabs
 * re-request their own list on each tap. The presenter answers through setHotelProfit or
 * setInvestorList, which refill the lists owned by this fragment in place so the adapters that
 * hold them see the change. BannerFragment builds each banner page from income values and a bank
 * card number kept in PreferenceUtils.
 */
package com.evlerex.partner.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evlerex.partner.R
import com.evlerex.partner.activity.HotelProfitDetailActivity
import com.evlerex.partner.activity.IncomeDetailActivity
import com.evlerex.partner.activity.MessageActivity
import com.evlerex.partner.activity.PersonCenterActivity
import com.evlerex.partner.adapter.HotelBillAdapter
import com.evlerex.partner.adapter.InvestorProfitAdapter
import com.evlerex.partner.adapter.MyBannerAdapter
import com.evlerex.partner.base.BaseMvpFragment
import com.evlerex.partner.bean.HotelProfitBean
import com.evlerex.partner.bean.MessageList
import com.evlerex.partner.bean.UserInfo
import com.evlerex.partner.contract.HomePageContract
import com.evlerex.partner.http.api.Api
import com.evlerex.partner.presenter.HomePagePresenter
import com.evlerex.partner.util.PreferenceUtils
import com.evlerex.partner.util.StatusBarUtil
import kotlinx.android.synthetic.main.fragment_home_page.*
import java.util.Calendar

class HomePageFragment : BaseMvpFragment<HomePagePresenter>(), HomePageContract.HomePageView {
    /**
     * Stays 0 until initData reads the stored value; getHotelProfit sends whatever this holds at
     * call time.
     */
    private var userId: Long = 0
    override fun initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(activity, false)
        StatusBarUtil.setTranslucentStatus(activity)
        StatusBarUtil.setStatusBarDarkTheme(activity, true)
        rv_data_list.adapter = mAdapter
        rv_data_list.layoutManager = LinearLayoutManager(context)
        // Position indexes data directly because data is the same list instance mAdapter was built
        // with.
        mAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _: BaseQuickAdapter<Any, BaseViewHolder>?, _: View?, position: Int ->
                val intent = Intent(activity, HotelProfitDetailActivity::class.java)
                intent.putExtra("hotelName", data[position].hotelName)
                intent.putExtra("hotelId", data[position].hotelId)
                startActivity(intent)
            }
        rv_data_list2.adapter = investorAdapter
        rv_data_list2.layoutManager = LinearLayoutManager(context)
        initClick()
    }

    private fun initClick() {
        head_img.setOnClickListener {
            val intent = Intent(activity, PersonCenterActivity::class.java)
            startActivity(intent)
        }
        iv_message.setOnClickListener {
            val intent = Intent(activity, MessageActivity::class.java)
            startActivity(intent)
        }
        // Marks the hotel tab as selected, dims the investor tab, swaps which RecyclerView is
        // visible and fetches fresh hotel data on every tap.
        tv_hotel.setOnClickListener {
            tv_hotel.setBackgroundResource(R.drawable.shape_frame_0b1921_27)
            tv_hotel.setTextColor(Color.parseColor("#ffffff"))
            tv_investor.setBackgroundColor(Color.TRANSPARENT)
            tv_investor.setTextColor(Color.parseColor("#7F0B1921"))
            rv_data_list2.visibility = View.GONE
            rv_data_list.visibility = View.VISIBLE
            getHotelProfit()//调取酒店的数据
        }
        // Mirror of the hotel tab: selects the investor tab, shows rv_data_list2 and requests the
        // investor list.
        tv_investor.setOnClickListener {
            tv_investor.setBackgroundResource(R.drawable.shape_frame_0b1921_27)
            tv_investor.setTextColor(Color.parseColor("#ffffff"))
            tv_hotel.setBackgroundColor(Color.TRANSPARENT)
            tv_hotel.setTextColor(Color.parseColor("#7F0B1921"))
            rv_data_list2.visibility = View.VISIBLE
            rv_data_list.visibility = View.GONE
            getInvestorProfit()
        }
    }

    override fun initData() {
        //拿出存的用户信息userId
        userId = PreferenceUtils.getLong("userId")
        // fragmentManager!! throws if the fragment is not attached when this runs.
        zBanner.adapter = MyBannerAdapter(fragmentManager!!)
        zBanner.star(1000, 2000)
    }

    override fun onResume() {
        super.onResume()
        Glide.with(this)
            .load(Api.IMGURL + PreferenceUtils.getString("headImg"))
            .error(R.mipmap.head_null)
            .into(head_img)
        // Runs on every resume, so the hotel list is re-requested each time the screen returns to
        // the foreground.
        getHotelProfit()//调取酒店的数据
      }

    /**
     * These initializers run at construction, in declaration order, so data and investorData exist
     * before the adapters below receive them; because the adapters keep these references, the
     * lists are cleared and refilled, never reassigned.
     */
    private var data = ArrayList<HotelProfitBean>()
    private var investorData = ArrayList<UserInfo>()
    private val mAdapter = HotelBillAdapter(R.layout.item_hotel_bill, data)
    private val investorAdapter = InvestorProfitAdapter(investorData)

    /*
   * 调取酒店收益
   */
    private fun getHotelProfit() {
        // Subtracting one day rolls back across month and year ends, so on the first of a month
        // the date becomes the last day of the previous month.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        // MONTH is zero-based, hence the +1; month and day are not zero-padded, so the fifth day
        // of the third month ends in "-3-5".
        val yesterday = calendar.get(Calendar.YEAR).toString() + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(
            Calendar.DAY_OF_MONTH
        )
        // The two times bound the whole of yesterday, from its first second to its last.
        presenter!!.getHotelProfit("$yesterday 00:00:00", "$yesterday 23:59:59", userId)
    }

    /**
     * 获取投资人收益
     */
    private fun getInvestorProfit() {
        // Reads userId from preferences again instead of using the cached field.
        presenter!!.getInvestorList(PreferenceUtils.getLong("userId"))
    }

    override fun setHotelProfit(data: List<HotelProfitBean>) {
        // An empty result clears the previous rows and shows the empty image.
        if (!data.isEmpty()) {
            // iv_empty is shared by both lists, so whichever response arrives last decides whether
            // it is shown.
            this.data.clear()
            iv_empty.visibility = View.GONE
            this.data.addAll(data)
            mAdapter.notifyDataSetChanged()
        } else {
            this.data.clear()
            mAdapter.notifyDataSetChanged()
            iv_empty.visibility = View.VISIBLE
        }
    }

    override fun setMessageList(data: List<MessageList.MessageBean>) {
        TODO("Not yet implemented")
    }

    override fun setInvestorList(data: List<UserInfo>) {
        // An empty result clears the old investor rows and shows the empty image.
        if (!data.isEmpty()) {
            // Same in-place refill as the hotel list, so investorAdapter keeps pointing at
            // investorData.
            this.investorData.clear()
            iv_empty.visibility = View.GONE
            this.investorData.addAll(data)
            investorAdapter.notifyDataSetChanged()
        } else {
            this.investorData.clear()
            investorAdapter.notifyDataSetChanged()
            iv_empty.visibility = View.VISIBLE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_page
    }

    /**
     * One banner page per position; titles and the when branches cover only positions 0, 1 and 2,
     * and titles[position] throws for any other value. newInstance is an instance method, so an
     * existing BannerFragment is needed to create another.
     */
    class BannerFragment : Fragment() {
        private val POSITION = "position"
        var titles = arrayOf("总收益", "年收益", "当月收益")
        fun newInstance(position: Int): BannerFragment {
            val fragment = BannerFragment()
            val bundle = Bundle()
            bundle.putInt(POSITION, position)
            fragment.arguments = bundle
            return fragment
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // context!! and arguments!! throw unless the fragment is attached and was created
            // through newInstance.
            val typeface = ResourcesCompat.getFont(context!!, R.font.din_medium)
            val position = arguments!!.getInt(POSITION)
            initData(position)
            val view = inflater.inflate(R.layout.fragment_banner_item, container, false)
            view.setOnClickListener {
                var intent = Intent(context, IncomeDetailActivity::class.java)
                // Passes the matching stored balance and its label to IncomeDetailActivity; any
                // other position starts it with no extras.
                when (position) {
                    0 -> {
                        intent.putExtra("balance", PreferenceUtils.getFloat("hotelProfit"))
                        intent.putExtra("incomeType", "总收益")
                    }
                    1 -> {
                        intent.putExtra("balance", PreferenceUtils.getFloat("yearIncome"))
                        intent.putExtra("incomeType", "年收益")
                    }
                    2 -> {
                        intent.putExtra("balance", PreferenceUtils.getFloat("monthIncome"))
                        intent.putExtra("incomeType", "当月收益")
                    }
                }
                startActivity(intent)
            }
            val tvTitle = view.findViewById<TextView>(R.id.tv_title)
            val tvBalance = view.findViewById<TextView>(R.id.tv_balance)
            val tvBankCard = view.findViewById<TextView>(R.id.tv_bankCard)
            tvTitle.text = titles[position]
            tvBalance.typeface = typeface
            // Placeholder shown only if position matches none of the branches below.
            tvBalance.text = "\u00a50.00"
            when (position) {
                0 -> tvBalance.text = "\u00a5" + PreferenceUtils.getFloat("hotelProfit")
                1 -> tvBalance.text = "\u00a5" + PreferenceUtils.getFloat("yearIncome")
                2 -> tvBalance.text = "\u00a5" + PreferenceUtils.getFloat("monthIncome")
            }
            //在银行卡号末尾起每隔4位加一个空格
            val bankCard = StringBuffer(PreferenceUtils.getString("bankCard"))
            // Each insert lengthens the buffer by one, so the offsets 4, 9 and 14 count the
            // separators already added. Example with 16 digits: insert at 12, then at 17-9=8, then
            // at 18-14=4, giving four groups of four. With 19 digits the first group keeps 7
            // digits, because at most three separators are added. With 10 digits the result is
            // 2-4-4. Numbers of 4 digits or fewer stay unchanged, and the separator is a
            // full-width space.
            if (bankCard.isNotEmpty()) {
                if (bankCard.length > 14)
                    bankCard
                        .insert(bankCard.length - 4, "\u3000")
                        .insert(bankCard.length - 9, "\u3000")
                        .insert(bankCard.length - 14, "\u3000")
                else if (bankCard.length > 9)
                    bankCard.insert(bankCard.length - 4, "\u3000")
                        .insert(bankCard.length - 9, "\u3000")
                else if (bankCard.length > 4)
                    bankCard.insert(bankCard.length - 4, "\u3000")
            }
            tvBankCard.text = bankCard.toString()
            return view
        }

        private fun initData(position: Int) {
            // Only logs the position; no data is loaded here.
            Log.d("BannerFragment", "initData--$position")
        }
    }


}
