/*
 * Requests hotel profit for a date range and user from the shared service on the RxUtil.io2main
 * pipeline. The response is run through check, but no view callback follows either way. Completion
 * and errors are only logged.
 */
package com.evlerex.partner.presenter

import android.util.Log

import com.evlerex.partner.App
import com.evlerex.partner.bean.HotelProfitBean
import com.evlerex.partner.contract.MainContract
import com.evlerex.partner.http.api.RowsWrapperList
import com.evlerex.partner.util.BaseObserver
import com.evlerex.partner.util.RxUtil

class MainPresenter : MainContract.MainPresenter() {
    /**
     * beginDate and endDate are passed through as strings without parsing, so their format is
     * whatever the service accepts.
     */
    override fun getHotelProfit(beginDate: String, endDate: String, userId: Long) {
        App.app().bpService
            .getHotelProfit(beginDate, endDate, userId)
            .compose(RxUtil.io2main())
            .subscribe(object : BaseObserver<RowsWrapperList<HotelProfitBean>>(mCompositeDisposable) {
                override fun onComplete() {
                    Log.d("okHttp", "onComplete getHotelBillInfo")
                }

                override fun onNext(t: RowsWrapperList<HotelProfitBean>) {

                    if (check(t)) {
                    }
                }

                override fun onError(e: Throwable) {
                    Log.d("okHttp", "getHotelBillInfo----" + e.message)
                }
            })
    }
}
