/*
 * Lists messages with item_message, putting each message's noticeContent into tv_content; the row
 * has no other bindings or click targets.
 */
package com.evlerex.partner.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evlerex.partner.R
import com.evlerex.partner.bean.MessageList

//消息列表-适配器
class MessageAdapter (data: List<MessageList.MessageBean>) :
    BaseQuickAdapter<MessageList.MessageBean, BaseViewHolder>(R.layout.item_message, data) {

    override fun convert(helper: BaseViewHolder?, item: MessageList.MessageBean?) {
        helper!!.setText(R.id.tv_content, item!!.noticeContent)

    }

}
