/*
 * Binds each AddressItem to a row, showing its address and choosing one of two text colours by its
 * isChecked flag, so the checked entry stands out from the rest.
 */
package com.evlerex.partner.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evlerex.partner.R
import com.evlerex.partner.bean.AddressItem

class AddressItemAdapter constructor(layoutResId: Int, data: List<AddressItem>?) :
    BaseQuickAdapter<AddressItem, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: AddressItem?) {
        helper!!.setText(R.id.user_tv_address_dialog, item!!.address)
        // Both branches set the colour, so a recycled row never keeps the previous item's colour.
        if(item.isChecked){
            helper.setTextColor(R.id.user_tv_address_dialog, Color.parseColor("#F94D40"))
        }else{
            helper.setTextColor(R.id.user_tv_address_dialog, Color.parseColor("#141414"))
        }
    }
}
