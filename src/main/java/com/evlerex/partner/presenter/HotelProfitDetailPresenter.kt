/*
 * Serves a hotel profit detail screen with six reads: the hotel's rooms, six-month profit for the
 * hotel or one room, cumulative hotel profit, per-room monthly profit, one room's daily profit
 * within a month, and one room's details. Each method makes one service call and subscribes a
 * BaseObserver tied to mCompositeDisposable. It drops the response when check(t) fails and
 * otherwise pushes the payload into one setter on mView. The calls are independent of each other.
 * Only getSixMonthBill picks between two setters, based on its own roomId argument. Failures are
 * logged under tag and never reach the view.
 */
package com.evlerex.partner.presenter

import android.util.Log

import com.evlerex.partner.App
import com.evlerex.partner.bean.HotelProfitBean
import com.evlerex.partner.bean.HotelRoomsBean
import com.evlerex.partner.bean.PartnerProfitMonthBean
import com.evlerex.partner.bean.RoomBean
import com.evlerex.partner.contract.HotelProfitDetail
import com.evlerex.partner.http.api.RowsWrapper
import com.evlerex.partner.http.api.RowsWrapperList
import com.evlerex.partner.util.BaseObserver
import com.evlerex.partner.util.RxUtil

class HotelProfitDetailPresenter : HotelProfitDetail.HotelProfitDetailPresenter() {
    /**
     * This log tag is shared by the onComplete and onError handlers of all six observers.
     */
    val tag = "HotelProfitDetail"
    /**
     * 获取酒店的房间列表
     */
    override fun getRooms(hotelId: Long) {
        App.app().getBpService().getHotelRooms(hotelId)
                .compose(RxUtil.io2main())
                .subscribe(object : BaseObserver<RowsWrapper<HotelRoomsBean>>(mCompositeDisposable) {
                    override fun onNext(t: RowsWrapper<HotelRoomsBean>) {
                        if (!check(t)) {
                            return
                        }
                        // Unlike the other methods, this one unwraps the payload one level
                        // further: the rooms come from t.data.rows rather than t.data itself.
                        mView!!.setRooms(t.data.rows)
                    }

                    override fun onComplete() {
                        Log.v(tag, "onComplete()")
                    }

                    override fun onError(e: Throwable) {
                        Log.v(tag, "error=====${e.message}")
                    }

                })
    }

    /**
     * 近6个月收益，roomId(单个房间收益)，参数为空查询全部收益
     */
    override fun getSixMonthBill(hotelId: Long, roomId: Long?, userId: Long) {
        // roomId is forwarded as is, including null. Per the doc comment, a null roomId asks for
        // the whole hotel's profit.
        App.app().getBpService().getSixMonthBill(hotelId, roomId, userId)
                .compose(RxUtil.io2main())
                .subscribe(object : BaseObserver<RowsWrapperList<PartnerProfitMonthBean>>(mCompositeDisposable) {
                    override fun onNext(t: RowsWrapperList<PartnerProfitMonthBean>) {
                        if (!check(t)) {
                            return
                        }
                        // The roomId captured from the call chooses the target. For example,
                        // getSixMonthBill(hotelId, null, userId) fills the hotel-wide result
                        // through setSixMonthProfit, while getSixMonthBill(hotelId, 12, userId)
                        // fills setRoomSixMonthProfit. The same service call and response type
                        // serve both cases.
                        if (roomId == null) {
                            mView!!.setSixMonthProfit(t.data)
                        } else {
                            mView!!.setRoomSixMonthProfit(t.data)
                        }
                    }

                    override fun onComplete() {
                        Log.v(tag, "onComplete()")
                    }

                    override fun onError(e: Throwable) {
                        Log.v(tag, "error=====${e.message}")
                    }

                })
    }

    /**
     * 获取酒店的累计收益
     */
    override fun getHotelTotalProfit(hotelId: Long) {
        App.app().getBpService().getHotelTotalProfit(hotelId)
                .compose(RxUtil.io2main())
                .subscribe(object : BaseObserver<RowsWrapper<HotelProfitBean>>(mCompositeDisposable) {
                    override fun onNext(t: RowsWrapper<HotelProfitBean>) {
                        if (!check(t)) return
                        // Cumulative profit arrives as a single HotelProfitBean inside a
                        // RowsWrapper, so t.data is passed on directly rather than as a list.
                        mView!!.setHotelTotalProfit(t.data)
                    }

                    override fun onComplete() {
                        Log.v(tag, "onComplete()")
                    }

                    override fun onError(e: Throwable) {
                        Log.v(tag, "error=====${e.message}")
                    }

                })
    }

    /**
     * 获取酒店各房间的月收益
     */
    override fun getRoomsMonthProfit(date: String, hotelId: Long) {
        // date is forwarded unchanged as a string, and the whole list of RoomBean that comes back
        // goes to setRoomsMonthProfit.
        App.app().getBpService().getRoomsMonthProfit(date, hotelId)
                .compose(RxUtil.io2main())
                .subscribe(object : BaseObserver<RowsWrapperList<RoomBean>>(mCompositeDisposable) {
                    override fun onNext(t: RowsWrapperList<RoomBean>) {
                        if (!check(t)) {
                            return
                        }
                        mView!!.setRoomsMonthProfit(t.data)
                    }

                    override fun onComplete() {
                        Log.v(tag, "onComplete()")
                    }

                    override fun onError(e: Throwable) {
                        Log.v(tag, "error=====${e.message}")
                    }

                })
    }

    /**
     * 合伙人获取包厢每日收益
     * @param date 日期
     * @param roomId 包厢id
     */
    override fun getRoomBillProfitMonth(date: String, roomId: Long?) {
        // roomId may be null and is passed through unchanged. The result goes to
        // setRoomsMonthDayProfit, a different setter from the one getRoomsMonthProfit uses, even
        // though both receive lists of RoomBean.
        App.app().getBpService().getRoomBillProfitMonth(date, roomId)
                .compose(RxUtil.io2main())
                .subscribe(object : BaseObserver<RowsWrapperList<RoomBean>>(mCompositeDisposable) {
                    override fun onNext(t: RowsWrapperList<RoomBean>) {
                        if (!check(t)) {
                            return
                        }
                        mView!!.setRoomsMonthDayProfit(t.data)
                    }

                    override fun onComplete() {
                        Log.v(tag, "onComplete()")
                    }

                    override fun onError(e: Throwable) {
                        Log.v(tag, "error=====${e.message}")
                    }

                })
    }

    /**
     * 获取单个房间详情
     */
    override fun getRoomDetail(roomId: Long?) {
        // This calls getHotelRoomDetail, whose reply holds one RoomBean. That bean is passed to
        // setRoomDetail only after check(t) accepts it.
        App.app().getBpService().getHotelRoomDetail(roomId)
                .compose(RxUtil.io2main())
                .subscribe(object : BaseObserver<RowsWrapper<RoomBean>>(mCompositeDisposable) {
                    override fun onNext(t: RowsWrapper<RoomBean>) {
                        if (!check(t)) {
                            return
                        }
                        mView!!.setRoomDetail(t.data)
                    }

                    override fun onComplete() {
                        Log.v(tag, "onComplete()")
                    }

                    override fun onError(e: Throwable) {
                        Log.v(tag, "error=====${e.message}")
                    }

                })
    }
}
