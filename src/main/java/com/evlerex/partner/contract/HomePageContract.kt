/*
 * Pairs the home page view with its presenter. Each of the presenter's three getters takes request
 * parameters, and the view receives results through setters for investors, hotel profits and
 * messages. BaseMvpPresenter binds the presenter to HomePageView.
 */
package com.evlerex.partner.contract

import com.evlerex.partner.base.BaseMvpPresenter
import com.evlerex.partner.base.BaseMvpView
import com.evlerex.partner.bean.HotelProfitBean
import com.evlerex.partner.bean.MessageList
import com.evlerex.partner.bean.UserInfo

interface HomePageContract {
    interface HomePageView:BaseMvpView{

        fun setInvestorList(data: List<UserInfo>)

        fun setHotelProfit(data: List<HotelProfitBean>)

        fun setMessageList(data: List<MessageList.MessageBean>)

    }


    abstract class HomePagePresenter:BaseMvpPresenter<HomePageView>(){
        abstract fun getInvestorList(userId: Long)
        abstract fun getHotelProfit(beginDate: String, endDate: String, userId: Long)
        abstract fun getMessageList(userId: Long)

    }
}
