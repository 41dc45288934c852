/*
 * Contract for the investment screen. The presenter fetches hotel profit over a begin and end date
 * range, and a user's bills for a given year. The view gets each result as a mutable list.
 */
package com.evlerex.partner.contract

import com.evlerex.partner.base.BaseMvpPresenter
import com.evlerex.partner.base.BaseMvpView
import com.evlerex.partner.bean.HotelProfitBean
import com.evlerex.partner.bean.PartnerProfitMonthBean

interface InvestmentContract {
    interface InvestmentView:BaseMvpView{
        fun setHotelProfit(data: MutableList<HotelProfitBean>)
        fun setHotelBill(data: MutableList<PartnerProfitMonthBean>)

    }

    abstract class InvestmentPresenter:BaseMvpPresenter<InvestmentView>(){

        abstract fun getHotelProfit(beginDate: String, endDate: String, userId: Long)
        abstract fun getHotelBillByYear(userId: Long, year: String)
    }
}
