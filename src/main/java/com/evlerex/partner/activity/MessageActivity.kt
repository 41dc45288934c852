/*
 * Shows the signed-in user's messages in a vertical list, reusing the home-page presenter and its
 * view contract. initData attaches the adapter to the shared `data` list and asks the presenter
 * for messages keyed by the stored user ID. The presenter answers through setMessageList, which
 * appends into that same list and refreshes the adapter.
 */
package com.evlerex.partner.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlerex.partner.R
import com.evlerex.partner.adapter.MessageAdapter
import com.evlerex.partner.base.BaseMvpActivity
import com.evlerex.partner.bean.HotelProfitBean
import com.evlerex.partner.bean.MessageList
import com.evlerex.partner.bean.UserInfo
import com.evlerex.partner.contract.HomePageContract
import com.evlerex.partner.presenter.HomePagePresenter
import com.evlerex.partner.util.PreferenceUtils
import com.evlerex.partner.util.StatusBarUtil
import kotlinx.android.synthetic.main.activity_message.*

class MessageActivity : BaseMvpActivity<HomePagePresenter>(), HomePageContract.HomePageView {

    private var data: MutableList<MessageList.MessageBean> = ArrayList()
    // The adapter is built over the same list instance as `data`, so rows appear by appending to
    // `data` and notifying; assigning a new list to `data` would leave the adapter showing the old
    // one.
    private var mAdapter = MessageAdapter(data)

    override fun getLayoutId(): Int = R.layout.activity_message

    override fun initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false)
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setStatusBarDarkTheme(this, true)
        iv_back.setOnClickListener { finish() }
    }

    override fun initData() {
        rv_data_list.adapter = mAdapter
        rv_data_list.layoutManager = LinearLayoutManager(this)
        getMessageList()
    }

    private fun getMessageList() {
        // The user ID is read from preferences under the "userId" key.
        presenter!!.getMessageList(PreferenceUtils.getLong("userId"))
    }

    override fun setHotelProfit(data: List<HotelProfitBean>) {
        TODO("Not yet implemented")
    }

    override fun setMessageList(data: List<MessageList.MessageBean>) {
        // Results are appended to the rows already held rather than replacing them; an empty
        // result leaves the empty-state image as it was.
        if (data.isNotEmpty()) {
            iv_empty.visibility = View.GONE
            this.data.addAll(data)
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun setInvestorList(data: List<UserInfo>) {
        TODO("Not yet implemented")
    }
}
