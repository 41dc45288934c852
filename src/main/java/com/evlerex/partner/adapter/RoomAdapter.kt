/*
 * Binds room cards with the room number. The delete icon shows only while isEdit is true, and the
 * card at position is highlighted once isClick is set. The delete icon is registered for child
 * clicks; changes to the fields show on the next bind.
 */
package com.evlerex.partner.adapter

import android.util.Log
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evlerex.partner.R
import com.evlerex.partner.bean.RoomBean

//房间列表-适配器
class RoomAdapter(layoutResId: Int, data: List<RoomBean>) :
    BaseQuickAdapter<RoomBean, BaseViewHolder>(layoutResId, data) {
    var isEdit = false
    var isClick = false
    var position = -1
    override fun convert(helper: BaseViewHolder?, item: RoomBean?) {
        helper!!.setText(R.id.tv_roomNum, item!!.roomNumber)
        val rl_0 = helper.getView<RelativeLayout>(R.id.rl_0)
        if (isEdit) {
            helper.setVisible(R.id.iv_delete, true)
        } else {
            helper.setVisible(R.id.iv_delete, false)
        }
        Log.v("111",helper.layoutPosition.toString())

        //根据被点击position设置UI
        if (isClick&&helper.layoutPosition == position) {
            rl_0.setBackgroundResource(R.drawable.shape_frame_4b41b6_14)
            //没有被点击position默认UI
        } else {
            rl_0.setBackgroundResource(R.drawable.shape_frame_0d202a_14)
        }
        helper.addOnClickListener(R.id.iv_delete)
    }
}
