/*
 * Backs an income detail screen: it loads the user's investors and their seven-day profit, and it
 * submits a new investor. The two reads follow the shared pattern: subscribe a BaseObserver on
 * mCompositeDisposable, drop responses that fail check(t), and pass t.data to mView. The write
 * instead reports the server's message with a toast. Every error is only logged, so the user sees
 * nothing when a request fails.
 */
package com.evlerex.partner.presenter

import android.util.Log

import com.evlerex.partner.App
import com.evlerex.partner.bean.InvestorBean
import com.evlerex.partner.bean.PartnerProfitMonthBean
import com.evlerex.partner.bean.UserInfo
import com.evlerex.partner.contract.IncomeDetailContract
import com.evlerex.partner.http.api.RowsWrapper
import com.evlerex.partner.http.api.RowsWrapperList
import com.evlerex.partner.util.BaseObserver
import com.evlerex.partner.util.RxUtil
import com.evlerex.partner.util.ToastUtil

class IncomeDetailPresenter : IncomeDetailContract.IncomeDetailPresenter() {

    override fun getMyInvestor(userId: Long) {
        // This uses the same getInvestorList service call as HomePagePresenter, but delivers the
        // result through setInvestor.
        App.app().getBpService().getInvestorList(userId)
                .compose(RxUtil.io2main())
                .subscribe(object : BaseObserver<RowsWrapperList<UserInfo>>(mCompositeDisposable) {
                    override fun onNext(t: RowsWrapperList<UserInfo>) {
                        if (!check(t)) {
                            return
                        }
                        mView!!.setInvestor(t.data)
                    }

                    override fun onComplete() {
                        Log.v("SettingPresenter", "onComplete()")
                    }

                    override fun onError(e: Throwable) {
                        Log.v("SettingPresenter", "error====${e.message}")
                    }

                })
    }

    override fun addInvestor(investorBean: InvestorBean) {
        App.app().getBpService().addInvestor(investorBean)
                .compose(RxUtil.io2main())
                .subscribe(object : BaseObserver<RowsWrapper<String>>(mCompositeDisposable) {
                    override fun onNext(t: RowsWrapper<String>) {
                        // No check(t) runs here, so t.msg is shown whether the server accepted or
                        // refused the investor. mView is never updated, so the list on screen
                        // changes only when getMyInvestor is called again.
                        ToastUtil.showMessage(t.msg)
                    }

                    override fun onComplete() {
                        Log.v("SettingPresenter", "onComplete()")
                    }

                    override fun onError(e: Throwable) {
                        Log.v("SettingPresenter", "error====${e.message}")
                    }

                })
    }

    override fun getSevenDayProfit(userId: Long) {
        App.app().getBpService().getSevenDayProfit(userId)
                .compose(RxUtil.io2main())
                .subscribe(object : BaseObserver<RowsWrapperList<PartnerProfitMonthBean>>(mCompositeDisposable) {
                    override fun onNext(t: RowsWrapperList<PartnerProfitMonthBean>) {
                        if (!check(t)) {
                            return
                        }
                        // The seven-day figures go to setSevenDayProfit as one list. An empty list
                        // is passed on like any other.
                        mView!!.setSevenDayProfit(t.data)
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
