/*
 * Fills the item_investor layout with each investor's real name in tv_title; no other view in the
 * row is bound here.
 */
package com.evlerex.partner.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evlerex.partner.R
import com.evlerex.partner.bean.UserInfo

class InvestorAdapter constructor(data: ArrayList<UserInfo>) :
    BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.item_investor, data) {

    override fun convert(helper: BaseViewHolder?, item: UserInfo?) {
            helper!!.setText(R.id.tv_title,item!!.realName)
    }


}
