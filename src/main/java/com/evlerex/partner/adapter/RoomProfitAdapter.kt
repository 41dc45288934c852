/*
 * Lists rooms with a 1-based index, the room number after "#" and totalPartnerProfit after a yuan
 * sign. The index follows list order, so the data's order sets the ranking.
 */
package com.evlerex.partner.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evlerex.partner.R
import com.evlerex.partner.bean.RoomBean

//房间收益-适配器
class RoomProfitAdapter (data: ArrayList<RoomBean>) :
    BaseQuickAdapter<RoomBean, BaseViewHolder>(R.layout.item_room_profit, data) {
    override fun convert(helper: BaseViewHolder?, item: RoomBean?) {
        helper!!.setText(R.id.tv_index, (helper.layoutPosition+1).toString())
        helper.setText(R.id.tv_roomNum,"#"+item!!.roomNumber)
        helper.setText(R.id.tv_profit,"¥"+item.totalPartnerProfit)


    }

}
