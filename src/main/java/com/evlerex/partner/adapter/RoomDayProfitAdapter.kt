/*
 * Shows one row of partner profit per day, labelled month-day, where the day is the row position
 * plus one.
 */
package com.evlerex.partner.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evlerex.partner.R
import com.evlerex.partner.bean.RoomBean
import java.util.Calendar

//房间日期收益-适配器
class RoomDayProfitAdapter (data: ArrayList<RoomBean>) :
    BaseQuickAdapter<RoomBean, BaseViewHolder>(R.layout.item_room_profit_day, data) {

    var month: Int? = null

    override fun convert(helper: BaseViewHolder?, item: RoomBean?) {
        // If the caller leaves month null, the first bind sets it to the current month, with +1
        // because Calendar months are zero-based. For example, row 4 in month 3 reads "3-5".
        if (month== null){
            month = Calendar.getInstance().get(Calendar.MONTH)+1
        }

        helper!!.setText(R.id.tv_date,month.toString()+"-"+(helper.layoutPosition+1).toString())
        helper.setText(R.id.tv_profit,"¥"+item!!.totalPartnerProfit)

    }

}
