/*
 * Contract for the income detail screen. The presenter loads a user's investors and seven-day
 * profit and adds an investor. The view receives both lists as mutable lists, and has no setter
 * that matches addInvestor.
 */
package com.evlerex.partner.contract

import com.evlerex.partner.base.BaseMvpPresenter
import com.evlerex.partner.base.BaseMvpView
import com.evlerex.partner.bean.InvestorBean
import com.evlerex.partner.bean.PartnerProfitMonthBean
import com.evlerex.partner.bean.UserInfo

interface IncomeDetailContract {
    interface IncomeDetailView:BaseMvpView{
        fun setInvestor(data: MutableList<UserInfo>)

        fun setSevenDayProfit(data: MutableList<PartnerProfitMonthBean>)


    }

    abstract class IncomeDetailPresenter:BaseMvpPresenter<IncomeDetailView>(){
        abstract fun getMyInvestor(userId: Long)

        abstract fun getSevenDayProfit(userId: Long)

        abstract fun addInvestor(investorBean: InvestorBean)
    }
}
