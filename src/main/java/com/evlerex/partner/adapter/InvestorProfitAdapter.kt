/*
 * Binds investor profit rows in item_investor_profit: avatar, real name, and hotelProfit after a
 * yuan sign in the din_medium font. It shares the layout with InvestorListAdapter, which hides
 * this same profit view.
 */
package com.evlerex.partner.adapter

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evlerex.partner.R
import com.evlerex.partner.bean.UserInfo
import com.evlerex.partner.http.api.Api

//投资者收益-适配器
class InvestorProfitAdapter (data: List<UserInfo>) :
    BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.item_investor_profit, data) {

    override fun convert(helper: BaseViewHolder?, item: UserInfo?) {

        //设置自定义字体
        var typeface: Typeface? = ResourcesCompat.getFont(mContext!!, R.font.din_medium)

        val tv_profit = helper!!.getView<TextView>(R.id.tv_profit)
        tv_profit.setTypeface(typeface)
        val iv_img = helper.getView<ImageView>(R.id.iv_img)
        Glide.with(mContext).load(Api.IMGURL + item!!.avatar).error(R.mipmap.head_null).into(iv_img)
        helper.setText(R.id.tv_realName,item.realName)

        helper.setText(R.id.tv_profit,"¥"+item.hotelProfit)


    }

}
