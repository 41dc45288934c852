/*
 * Main screen contract: the view declares no methods, and the presenter declares only a hotel
 * profit request.
 */
package com.evlerex.partner.contract

import com.evlerex.partner.base.BaseMvpPresenter
import com.evlerex.partner.base.BaseMvpView

interface MainContract {
    interface MainView:BaseMvpView{

    }

abstract class MainPresenter:BaseMvpPresenter<MainView>(){
    abstract fun getHotelProfit(beginDate: String, endDate: String, userId: Long)

}
}
