/*
 * Attach and detach hooks that bind a presenter to a view.
 */
package com.evlerex.partner.base

interface IPresenter {


    fun attachView(view: BaseMvpView)
    fun detachView()
}
