/*
 * Binds hotel list rows with the name, the joined address, the room count and a rounded logo. When
 * there is no logo, the row shows the name's first character instead. It also registers iv_menu
 * for the adapter's child-click callback, so the screen can handle menu taps for each hotel.
 */
package com.evlerex.partner.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evlerex.partner.R
import com.evlerex.partner.bean.HotelListInfo
import com.evlerex.partner.http.api.Api

//酒店列表-适配器
class HotelListAdapter (layoutResId: Int, data: ArrayList<HotelListInfo.HotelBean>) :
    BaseQuickAdapter<HotelListInfo.HotelBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: HotelListInfo.HotelBean?) {


        val iv_img = helper!!.getView<ImageView>(R.id.iv_img)
        val tv_img = helper.getView<TextView>(R.id.tv_img)
        helper.setText(R.id.tv_hotel_name,item!!.hotelName)
        // The address parts are joined with no separators, in the order province, city, area,
        // detail.
        helper.setText(R.id.tv_address, item.addressProvince + item.addressCity + item.addressArea + item.addressDetail)
        helper.setText(R.id.tv_number_rooms,"房间数："+item.totalRoom)



        if (!TextUtils.isEmpty(item.hotelLogo)) {

            val options = RequestOptions.bitmapTransform(RoundedCorners(30))
            Glide.with(mContext).load(Api.IMGURL + item.hotelLogo).apply(options).into(iv_img)
            tv_img.visibility = View.GONE
        } else {
            // Clearing the Glide request stops an earlier load on this recycled ImageView from
            // later showing another hotel's logo.
            Glide.with(mContext).clear(iv_img)
            tv_img.visibility = View.VISIBLE
            tv_img.text = item.hotelName.get(0).toString()
        }
        helper.addOnClickListener(R.id.iv_menu)
    }


}
