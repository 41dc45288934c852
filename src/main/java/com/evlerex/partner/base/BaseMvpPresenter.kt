/*
 * Holds the attached view and a CompositeDisposable for the presenter's subscriptions. Views
 * attach on creation and call unSubscription and detachView on teardown.
 */
package com.evlerex.partner.base

import io.reactivex.disposables.CompositeDisposable

abstract class BaseMvpPresenter <V :BaseMvpView> : IPresenter {
    var mView: V?=null
    var mCompositeDisposable = CompositeDisposable()
    fun setView(view: V){
        this.mView = view
    }

    fun unSubscription(){
        mCompositeDisposable.clear()
    }

    override fun attachView(view: BaseMvpView) {
        mView=view as V
    }

    override fun detachView() {
        mView=null
    }
}
