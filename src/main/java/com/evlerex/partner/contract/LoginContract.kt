/*
 * Contract for login. The presenter signs in by password, sends an SMS to an account, and loads
 * user info, extra info and hotel profit. Failures reach the view through loginError and success
 * through loginSuccess. getHotelProfit and setHotelProfit both take a requestCode, so a profit
 * result can be matched to its request.
 */
package com.evlerex.partner.contract

import com.evlerex.partner.base.BaseMvpPresenter
import com.evlerex.partner.base.BaseMvpView
import com.evlerex.partner.bean.HotelProfitBean
import com.evlerex.partner.bean.UserExtraInfo
import com.evlerex.partner.bean.UserInfo

interface LoginContract {
    interface LoginView:BaseMvpView{
        fun setUserInfo(userInfo: UserInfo?)
        fun loginError(e:Throwable)
        fun setUserExtraInfo(userExtraInfo:UserExtraInfo?)
        fun loginSuccess()
        fun setHotelProfit(data: MutableList<HotelProfitBean>, requestCode: Int)
        fun onComplete(requestType: Int)


    }
    abstract class LoginPresenter:BaseMvpPresenter<LoginContract.LoginView>() {

        abstract fun getUserInfo()
        abstract fun sendSms(account: String)
        abstract fun getUserExtraInfo(userId: Long)
        abstract fun getHotelProfit(beginDate: String, endDate: String, userId: Long, requestCode: Int)
        abstract fun  loginByPwd(account: String, passWord: String)

    }
}
