/*
 * Shows investors in the shared item_investor_profit layout with their avatar and real name. It
 * hides the profit text that InvestorProfitAdapter fills in the same layout.
 */
package com.evlerex.partner.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evlerex.partner.R
import com.evlerex.partner.bean.UserInfo
import com.evlerex.partner.http.api.Api

//投资者列表-适配器
class InvestorListAdapter (data: List<UserInfo>) :
    BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.item_investor_profit, data) {

    override fun convert(helper: BaseViewHolder?, item: UserInfo?) {

        var tv_profit = helper!!.getView<TextView>(R.id.tv_profit)
        //隐藏收入
        tv_profit.visibility = View.GONE
        val iv_img = helper.getView<ImageView>(R.id.iv_img)
        // The avatar URL is Api.IMGURL followed by the avatar path; if the load fails, Glide shows
        // the head_null image instead.
        Glide.with(mContext).load(Api.IMGURL + item!!.avatar).error(R.mipmap.head_null).into(iv_img)

        helper.setText(R.id.tv_realName,item.realName)


    }

}
