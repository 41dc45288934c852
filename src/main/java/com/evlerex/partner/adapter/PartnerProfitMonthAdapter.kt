/*
 * Binds monthly income cards showing a month label and allPartnerProfit, and draws the selected
 * card in the dark style. Before any click, row 0 is selected. Once the screen sets isClick and
 * position, the card at that position is selected instead. Both fields are read on every bind, so
 * the list must be refreshed for a change to appear.
 */
package com.evlerex.partner.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evlerex.partner.R
import com.evlerex.partner.bean.PartnerProfitMonthBean

//月份收益-适配器
class PartnerProfitMonthAdapter(data: List<PartnerProfitMonthBean>) :
    BaseQuickAdapter<PartnerProfitMonthBean, BaseViewHolder>(R.layout.item_income_month, data) {
    /**
     * Stays false until a click is recorded. While it is false, position is ignored and row 0 is
     * highlighted.
     */
    var isClick = false
    /**
     * Layout position of the selected card; -1 matches no row.
     */
    var position = -1

    override fun convert(helper: BaseViewHolder?, item: PartnerProfitMonthBean?) {

        //设置自定义字体
        var typeface: Typeface? = ResourcesCompat.getFont(mContext!!, R.font.din_medium)
        val tv_profit =helper!!.getView<TextView>(R.id.tv_profit)
        val tv_month = helper.getView<TextView>(R.id.tv_month)
        val relativeLayout = helper.getView<RelativeLayout>(R.id.relativeLayout)
        tv_profit.setTypeface(typeface)

        // For example, month 3 produces the label "3月收入数据".
        helper.setText(R.id.tv_month, item!!.month.toString() + "月收入数据")
        helper.setText(R.id.tv_profit,"¥${item.allPartnerProfit}")


        if (!isClick && helper.layoutPosition == 0) {
            relativeLayout.setBackgroundResource(R.drawable.shape_frame_0b1921_35)
            tv_profit.setTextColor(Color.parseColor("#ffffff"))
            helper.setImageResource(R.id.iv_line, R.mipmap.img_line_white)
            tv_month.setTextColor(Color.parseColor("#7fffffff"))
            helper.setVisible(R.id.iv_check, true)
        }else
        //根据被点击position设置UI
        if (isClick&&helper.layoutPosition == position) {
            relativeLayout.setBackgroundResource(R.drawable.shape_frame_0b1921_35)
            tv_profit.setTextColor(Color.parseColor("#ffffff"))
            helper.setImageResource(R.id.iv_line, R.mipmap.img_line_white)
            tv_month.setTextColor(Color.parseColor("#7fffffff"))
            helper.setVisible(R.id.iv_check, true)
            //没有被点击position默认UI
        } else {
            relativeLayout.setBackgroundResource(R.drawable.shape_frame_ffffff_35)
            tv_profit.setTextColor(Color.parseColor("#000000"))
            helper.setImageResource(R.id.iv_line, R.mipmap.img_line_black)
            tv_month.setTextColor(Color.parseColor("#7f000000"))
            helper.setVisible(R.id.iv_check, false)
        }
    }
}
