/*
 * Renders hotel bill rows: the hotel logo or, when there is none, the first character of the hotel
 * name, then the name, a date label and the partner profit after a yuan sign. The date comes from
 * the date field. When that field is empty, the first bind fills it with yesterday's date, and
 * every row then shows that same value.
 */
package com.evlerex.partner.adapter

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evlerex.partner.R
import com.evlerex.partner.bean.HotelProfitBean
import com.evlerex.partner.http.api.Api
import java.util.Calendar

//酒店账单-适配器
class HotelBillAdapter (layoutResId: Int, data: ArrayList<HotelProfitBean>) :
    BaseQuickAdapter<HotelProfitBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Date text shown on every row. A caller may set it. Otherwise convert fills it once as
     * year-month-day, with month and day not zero-padded.
     */
    var date:String? =null
    override fun convert(helper: BaseViewHolder?, item: HotelProfitBean?) {


        //设置自定义字体
        var typeface: Typeface? = ResourcesCompat.getFont(mContext!!, R.font.din_medium)
        val tv_profit = helper!!.getView<TextView>(R.id.tv_profit)
        val tv_img = helper.getView<TextView>(R.id.tv_img)
        val iv_img = helper.getView<ImageView>(R.id.iv_img)
        tv_profit.setTypeface(typeface)

        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -1)//今天天数减一

        // Calendar months are zero-based, hence the +1. Once date is set it is never refreshed, so
        // later binds reuse it even after the day changes.
        if (TextUtils.isEmpty(date)){
            date=calendar.get(Calendar.YEAR).toString()+"-"+(calendar.get(Calendar.MONTH)+1).toString()+"-"+calendar.get(Calendar.DAY_OF_MONTH).toString()

        }
        // Each branch sets both views' visibility, so a recycled row never keeps the other view
        // shown. The logo URL is Api.IMGURL followed by hotelLogo.
        if (TextUtils.isEmpty(item!!.hotelLogo)) {
            tv_img.visibility = View.VISIBLE
            iv_img.visibility = View.GONE
            tv_img.text = item.hotelName.get(0).toString()
        } else {
            Glide.with(mContext).load(Api.IMGURL+item.hotelLogo).into(iv_img)
            tv_img.visibility = View.GONE
            iv_img.visibility = View.VISIBLE
        }

        helper.setText(R.id.tv_hotel_name,item.hotelName)
        helper.setText(R.id.tv_date,date)

        helper.setText(R.id.tv_profit,"¥"+item.totalPartnerProfit)

    }

}
