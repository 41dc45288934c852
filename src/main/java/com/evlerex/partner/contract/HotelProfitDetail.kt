/*
 * Defines the view and presenter pair for the hotel profit detail screen. Presenter getters take a
 * hotel id, a room id, a date string or a user id. Results come back through the view setters:
 * room lists, a hotel total, six-month figures as PartnerProfitMonthBean lists, and a single
 * room's detail. The room id parameters are nullable Long, so callers may pass null for them.
 */
package com.evlerex.partner.contract

import com.evlerex.partner.base.BaseMvpPresenter
import com.evlerex.partner.base.BaseMvpView
import com.evlerex.partner.bean.HotelProfitBean
import com.evlerex.partner.bean.PartnerProfitMonthBean
import com.evlerex.partner.bean.RoomBean

interface HotelProfitDetail {
    interface HotelProfitDetailView:BaseMvpView{
        fun setRooms(data: List<RoomBean>)

        fun setRoomsMonthProfit(data: List<RoomBean>)

        fun setHotelTotalProfit(data: HotelProfitBean)

        fun setSixMonthProfit(data: List<PartnerProfitMonthBean>)

        fun setRoomSixMonthProfit(data: List<PartnerProfitMonthBean>)

        fun setRoomsMonthDayProfit(data: List<RoomBean>)

        fun setRoomDetail(data: RoomBean)


    }



    abstract class HotelProfitDetailPresenter:BaseMvpPresenter<HotelProfitDetailView>(){
        abstract fun getRooms(hotelId: Long)

        abstract fun getRoomsMonthProfit(date: String, hotelId: Long)

        abstract fun getHotelTotalProfit(hotelId: Long)

        abstract fun getSixMonthBill(hotelId: Long, roomId: Long?, userId: Long)

        abstract fun getRoomBillProfitMonth(date: String, roomId: Long?)

        abstract fun getRoomDetail(roomId: Long?)
    }







}
