/*
 * Loads data for an investment screen: one user's monthly hotel bills for a given year, and hotel
 * profit over a date range. Each comes from one service call whose checked payload goes to a
 * setter on mView. The two calls are independent and share only mView and mCompositeDisposable.
 * They differ in failure handling: the yearly bill request logs the error and shows a toast, while
 * the profit request only logs.
 */
package com.evlerex.partner.presenter

import android.util.Log

import com.evlerex.partner.App
import com.evlerex.partner.bean.HotelProfitBean
import com.evlerex.partner.bean.PartnerProfitMonthBean
import com.evlerex.partner.contract.InvestmentContract
import com.evlerex.partner.http.api.RowsWrapperList
import com.evlerex.partner.util.BaseObserver
import com.evlerex.partner.util.RxUtil
import com.evlerex.partner.util.ToastUtil

class InvestmentPresenter : InvestmentContract.InvestmentPresenter() {
    private val tag = "Investment"


    override fun getHotelBillByYear(userId: Long, year: String) {
        // year is a string passed to getHotelBillEveryMonth together with userId. The returned
        // list of PartnerProfitMonthBean goes to setHotelBill unchanged.
        App.app().getBpService().getHotelBillEveryMonth(userId, year)
                .compose(RxUtil.io2main())
                .subscribe(object : BaseObserver<RowsWrapperList<PartnerProfitMonthBean>>(mCompositeDisposable) {
                    override fun onNext(t: RowsWrapperList<PartnerProfitMonthBean>) {
                        if (!check(t)) return

                        mView!!.setHotelBill(t.data)
                    }

                    override fun onComplete() {
                        Log.v(tag, "onComplete()")
                    }

                    override fun onError(e: Throwable) {
                        // e.message may be null; toString() then logs the text "null" rather than
                        // failing, and the toast below still appears.
                        Log.e(tag, e.message.toString())
                        ToastUtil.showMessage("请求出错，请稍后重试")
                    }

                })
    }

    override fun getHotelProfit(beginDate: String, endDate: String, userId: Long) {
        App.app().getBpService().getHotelProfit(beginDate, endDate, userId)
                .compose(RxUtil.io2main())
                .subscribe(object : BaseObserver<RowsWrapperList<HotelProfitBean>>(mCompositeDisposable) {
                    override fun onNext(t: RowsWrapperList<HotelProfitBean>) {
                        if (!check(t)) {
                            return
                        }
                        // This is the same request and handling as
                        // HomePagePresenter.getHotelProfit, except that the list goes to this
                        // screen's setHotelProfit.
                        mView!!.setHotelProfit(t.data)
                    }

                    override fun onError(e: Throwable) {
                        Log.d("okHttp", "getHotelBillInfo----" + e.message)
                    }

                    override fun onComplete() {
                        Log.d("okHttp", "onComplete getHotelBillInfo")
                    }
                })
    }

}
