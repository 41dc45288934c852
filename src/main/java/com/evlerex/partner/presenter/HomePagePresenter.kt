/*
 * Loads three independent sets of home-page data: hotel profit for a date range, the message list
 * and the investor list. Each comes from its own call on the service returned by
 * App.app().getBpService(). Every method follows one pattern: compose with RxUtil.io2main(),
 * subscribe a BaseObserver built with the shared mCompositeDisposable, stop if check(t) rejects
 * the response, then pass t.data to the matching setter on mView. The three calls share no state
 * except mView and mCompositeDisposable, so they may be made in any order. Failures are only
 * logged and never reach the view.
 */
package com.evlerex.partner.presenter

import android.util.Log

import com.evlerex.partner.App
import com.evlerex.partner.bean.HotelProfitBean
import com.evlerex.partner.bean.MessageList
import com.evlerex.partner.bean.UserInfo
import com.evlerex.partner.contract.HomePageContract
import com.evlerex.partner.http.api.RowsWrapperList
import com.evlerex.partner.util.BaseObserver
import com.evlerex.partner.util.RxUtil

class HomePagePresenter : HomePageContract.HomePagePresenter() {

    /**
     * 获取所有酒店盈利情况
     */
    override fun getHotelProfit(beginDate: String, endDate: String, userId: Long) {
        // beginDate and endDate are passed through unchanged as strings, so they must already be
        // in the format the service expects; nothing here parses or checks them.
        App.app().getBpService().getHotelProfit(beginDate, endDate, userId)
                .compose(RxUtil.io2main())
                .subscribe(object : BaseObserver<RowsWrapperList<HotelProfitBean>>(mCompositeDisposable) {
                    override fun onNext(t: RowsWrapperList<HotelProfitBean>) {
                        // When check(t) is false the method returns before touching the view, so a
                        // rejected response leaves whatever profit data was shown before. mView!!
                        // throws if no view is attached when the response arrives.
                        if (!check(t)) return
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

    /**
     * 查询消息列表
     */
    override fun getMessageList(userId: Long) {
        App.app().getBpService().getMessageList(userId)
                .compose(RxUtil.io2main())
                .subscribe(object : BaseObserver<RowsWrapperList<MessageList.MessageBean>>(mCompositeDisposable) {
                    override fun onNext(t: RowsWrapperList<MessageList.MessageBean>) {
                        if (!check(t)) return
                        // The message list is handed to setMessageList whole, with no filtering or
                        // sorting here.
                        mView!!.setMessageList(t.data)
                    }

                    override fun onError(e: Throwable) {
                        Log.d("okHttp", "getHotelBillInfo----" + e.message)
                    }

                    override fun onComplete() {
                        Log.d("okHttp", "onComplete getHotelBillInfo")
                    }
                })
    }

    /**
     * 查询投资人列表
     */
    override fun getInvestorList(userId: Long) {
        App.app().getBpService().getInvestorList(userId)
                .compose(RxUtil.io2main())
                .subscribe(object : BaseObserver<RowsWrapperList<UserInfo>>(mCompositeDisposable) {
                    override fun onNext(t: RowsWrapperList<UserInfo>) {
                        if (!check(t)) {
                            return
                        }
                        // The investor list reaches the view only through setInvestorList. On
                        // error only a log line is written, so the user is not told the request
                        // failed.
                        mView!!.setInvestorList(t.data)

                    }

                    override fun onComplete() {
                        Log.v("SettingPresenter", "onComplete()")
                    }

                    override fun onError(e: Throwable) {
                        Log.v("SettingPresenter", "error====${e.message}")
                    }
                })
    }
}
