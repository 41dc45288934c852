/*
 * Deletes hotel rooms and loads a hotel's room list through the shared service, using
 * RxUtil.io2main and BaseObserver subscriptions tied to mCompositeDisposable. A delete counts as
 * done only when the answer's code equals ApiException.CODE_OK. The room list is handed over once
 * check accepts the response. Rejected answers and errors never reach the view; errors are logged
 * under tag.
 */
package com.evlerex.partner.presenter

import android.util.Log

import com.evlerex.partner.App
import com.evlerex.partner.bean.HotelRoomsBean
import com.evlerex.partner.contract.RoomManagerContract
import com.evlerex.partner.http.api.RowsWrapper
import com.evlerex.partner.http.configuration.ApiException
import com.evlerex.partner.util.BaseObserver
import com.evlerex.partner.util.RxUtil
import com.evlerex.partner.util.ToastUtil

class RoomManagerPresenter : RoomManagerContract.RoomManagerPresenter() {
    private val tag = "RoomManager"
    /**
     * On success a fixed toast is shown and success() is called with no room id or list, so any
     * refresh of the list is left to the view.
     */
    override fun deleteRoom(roomId: Long) {
        App.app().bpService
            .deleteHotelRoom(roomId)
            .compose(RxUtil.io2main())
            .subscribe(object : BaseObserver<RowsWrapper<String>>(mCompositeDisposable) {
                override fun onComplete() {
                    Log.v(tag, "onComplete()")
                }

                override fun onNext(t: RowsWrapper<String>) {
                    // A non-OK answer gives neither a toast nor a callback.
                    if (t.code == ApiException.CODE_OK) {
                        ToastUtil.showMessage("操作成功")
                        mView!!.success()
                    }
                }

                override fun onError(e: Throwable) {
                    Log.v(tag, "error=====" + e.message)
                }
            })
    }

    /**
     * hotelId is forwarded unchanged to getHotelRooms.
     */
    override fun getRooms(hotelId: Long) {
        App.app().bpService
            .getHotelRooms(hotelId)
            .compose(RxUtil.io2main())
            .subscribe(object : BaseObserver<RowsWrapper<HotelRoomsBean>>(mCompositeDisposable) {
                override fun onComplete() {
                    Log.v(tag, "onComplete()")
                }

                override fun onNext(t: RowsWrapper<HotelRoomsBean>) {
                    if (check(t)) {
                        // Only the rows of the wrapped HotelRoomsBean are passed on; no other
                        // field of t.data is used here.
                        mView!!.setRooms(t.data.rows)
                    }
                }

                override fun onError(e: Throwable) {
                    Log.v(tag, "error=====" + e.message)
                }
            })
    }
}
