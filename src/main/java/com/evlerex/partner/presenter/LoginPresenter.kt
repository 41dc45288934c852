/*
 * Handles the login screen's network calls. Each method asks the shared service from App for one
 * endpoint, composes the call with RxUtil.io2main, and subscribes a BaseObserver tied to
 * mCompositeDisposable whose callbacks report to the view. Accepted responses are handed to the
 * view's setters. Rejected responses get no callback, except hotel profit, which clears a cached
 * income value instead. Completion is reported as integer codes through mView.onComplete, so the
 * view can tell the three data requests apart.
 */
package com.evlerex.partner.presenter

import android.util.Log

import com.evlerex.partner.App
import com.evlerex.partner.bean.HotelProfitBean
import com.evlerex.partner.bean.UserExtraInfo
import com.evlerex.partner.bean.UserInfo
import com.evlerex.partner.constant.VariableName
import com.evlerex.partner.contract.LoginContract
import com.evlerex.partner.http.api.RowsWrapper
import com.evlerex.partner.http.api.RowsWrapperList
import com.evlerex.partner.util.BaseObserver
import com.evlerex.partner.util.PreferenceUtils
import com.evlerex.partner.util.RxUtil

class LoginPresenter : LoginContract.LoginPresenter() {
    override fun sendSms(account: String) {

    }

    /**
     * account and passWord go to the login call unchanged. A response that fails check leads to no
     * view callback at all, so the view hears only of success or of a thrown error.
     */
    override fun loginByPwd(account: String, passWord: String) {
        App.app().bpService.login(account, passWord)
            .compose(RxUtil.io2main())
            .subscribe(object : BaseObserver<RowsWrapper<String>>(mCompositeDisposable) {
                override fun onComplete() {
                    Log.d("okHttp", "onComplete")
                }

                override fun onNext(t: RowsWrapper<String>) {
                    if (check(t)) {
                        // TOKEN is written before the view is told of success, so the requests
                        // loginSuccess starts already carry it.
                        PreferenceUtils.putString("TOKEN", t.data)
                        mView!!.loginSuccess()
                    }
                }

                override fun onError(e: Throwable) {
                    Log.d("okHttp", e.message.toString())
                    // The raw throwable is passed on. mView must still be set when this runs,
                    // because the !! throws otherwise.
                    mView!!.loginError(e)
                }
            })
    }

    override fun getUserInfo() {
        // Inside apply the implicit receiver is the service, so getUserInfo() below calls the
        // service's method rather than this presenter's. Without apply, the call would recurse
        // into this method.
        App.app().bpService.apply {
            getUserInfo()
                .compose(RxUtil.io2main())
                .subscribe(object : BaseObserver<RowsWrapper<UserInfo>>(mCompositeDisposable) {
                    // Under the Rx contract this runs after onNext, so code 0 is sent whether or
                    // not check accepted the user data.
                    override fun onComplete() {
                        Log.d("okHttp", "onComplete")
                        // Completion codes are 0 for user info, 1 for extra info and 2 for the
                        // REQUEST_MONTH hotel profit. No code is sent when a request errors; the
                        // user info and extra info requests report loginError instead.
                        mView!!.onComplete(0)

                    }

                    override fun onNext(t: RowsWrapper<UserInfo>) {
                        if (check(t)) {
                            mView!!.setUserInfo(t.data)

                        }
                    }

                    override fun onError(e: Throwable) {
                        Log.d("okHttp", e.message.toString())
                        mView!!.loginError(e)
                    }
                })
        }
    }

    /**
     * userId is forwarded unchanged. As with user info, onComplete(1) follows onNext even when
     * check rejects the response.
     */
    override fun getUserExtraInfo(userId: Long) {
        App.app().bpService
            .getUserExtraInfo(userId)
            .compose(RxUtil.io2main())
            .subscribe(object : BaseObserver<RowsWrapper<UserExtraInfo>>(mCompositeDisposable) {
                override fun onComplete() {
                    Log.d("okHttp", "onComplete getUserExtraInfo")
                    mView!!.onComplete(1)
                }

                override fun onNext(t: RowsWrapper<UserExtraInfo>) {
                    if (check(t)) {
                        mView!!.setUserExtraInfo(t.data)
                    }
                }

                override fun onError(e: Throwable) {
                    Log.d("okHttp", e.message.toString())
                    mView!!.loginError(e)
                }
            })
    }

    /**
     * requestCode is forwarded to setHotelProfit and picks which cached income is cleared. Errors
     * here are only logged, so a failed REQUEST_MONTH request sends neither onComplete(2) nor
     * loginError.
     */
    override fun getHotelProfit(beginDate: String, endDate: String, userId: Long, requestCode: Int) {
        App.app().bpService
            .getHotelProfit(beginDate, endDate, userId)
            .compose(RxUtil.io2main())
            .subscribe(object : BaseObserver<RowsWrapperList<HotelProfitBean>>(mCompositeDisposable) {
                override fun onComplete() {
                    Log.d("okHttp", "onComplete getHotelBillInfo")
                    // Only the REQUEST_MONTH request signals completion. A REQUEST_YEAR request
                    // never does.
                    if (requestCode == VariableName.REQUEST_MONTH) {
                        mView!!.onComplete(2)
                    }
                }

                override fun onNext(t: RowsWrapperList<HotelProfitBean>) {

                    if (check(t)) {
                        mView!!.setHotelProfit(t.data, requestCode)
                    } else {
                        // drop the cached income for the requested period
                        if (requestCode == VariableName.REQUEST_YEAR) {
                            PreferenceUtils.remove("yearIncome")
                        } else if (requestCode == VariableName.REQUEST_MONTH) {
                            PreferenceUtils.remove("monthIncome")
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    Log.d("okHttp", "getHotelProfit----" + e.message)
                }
            })
    }
}
