/*
 * Logs the user in with an account and password and loads that user's data into preferences before
 * opening MainActivity. Pressing login saves both fields, calls loginByPwd and shows a loading
 * dialog. Each step then starts the next one. loginSuccess asks for the user info, and setUserInfo
 * asks for the extra info and for two hotel-profit totals, one for the current year and one for
 * the current month. The presenter reports finished requests through onComplete, and request type
 * 2 hides the dialog, opens MainActivity and closes this screen. A login error only hides the
 * dialog, so the user stays here.
 */
package com.evlerex.partner.activity

import android.content.Intent
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.evlerex.partner.R
import com.evlerex.partner.base.BaseMvpActivity
import com.evlerex.partner.bean.HotelProfitBean
import com.evlerex.partner.bean.UserExtraInfo
import com.evlerex.partner.bean.UserInfo
import com.evlerex.partner.constant.VariableName
import com.evlerex.partner.contract.LoginContract
import com.evlerex.partner.presenter.LoginPresenter
import com.evlerex.partner.util.PreferenceUtils
import com.evlerex.partner.util.StatusBarUtil
import java.util.Calendar

class LoginActivity : BaseMvpActivity<LoginPresenter>(), LoginContract.LoginView {

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false)
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setStatusBarDarkTheme(this, false)
        //账号自动填充
        findViewById<EditText>(R.id.et_account).setText(PreferenceUtils.getString("account"))
        findViewById<EditText>(R.id.et_password).setText(PreferenceUtils.getString("passWord"))

        findViewById<TextView>(R.id.tv_user).setOnClickListener { //用户服务条款
            val intent = Intent(this, AgreementActivity::class.java)
            intent.putExtra("type", 0)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.tv_private).setOnClickListener { //隐私服务协议
            val intent = Intent(this, AgreementActivity::class.java)
            intent.putExtra("type", 1)
            startActivity(intent)
        }
    }

    override fun initData() {
        findViewById<Button>(R.id.btn_login).setOnClickListener { //登录
            //保存账号
            PreferenceUtils.putString("account", findViewById<EditText>(R.id.et_account).text.toString())
            PreferenceUtils.putString("passWord", findViewById<EditText>(R.id.et_password).text.toString())

            presenter!!.loginByPwd(findViewById<EditText>(R.id.et_account).text.toString(),
                    findViewById<EditText>(R.id.et_password).text.toString())
            // The dialog is hidden only in loginError or when onComplete receives request type 2.
            showLoadingDialog("")
        }

        //清除账号
        findViewById<ImageView>(R.id.iv_clear).setOnClickListener {
            findViewById<EditText>(R.id.et_account).setText("")
        }
    }

    override fun loginSuccess() {
        Log.d("LoginActivity", "loginSuccess")
        // This is the first step of the chain: the user info leads to setUserInfo, which starts
        // the remaining requests.
        presenter!!.getUserInfo()
    }

    override fun loginError(e: Throwable) {
        Log.d("LoginActivity", "loginError")
        hideLoadingDialog()
    }

    override fun onComplete(requestType: Int) {
        // Types 0 and 1 are only logged. Type 2 is the step that leaves the login screen.
        when (requestType) {
            0 -> Log.v("LoginActivity", "getUserInfo")
            1 -> Log.v("LoginActivity", "getUserExtraInfo")
            2 -> {
                hideLoadingDialog()
                Log.v("LoginActivity", "getHotelProfit")
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
    }

    override fun setUserInfo(userInfo: UserInfo?) {
        // The !! throws if the presenter delivers a null user.
        presenter!!.getUserExtraInfo(userInfo!!.userId)

        //当前日期
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so 1 is added to get a calendar month from 1 to 12.
        val month = Calendar.getInstance().get(Calendar.MONTH) + 1
        val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        //本年度
        val startTime = "$year-01-01"
        // The year range covers January 1 to December 31 with no time part, for example
        // "<year>-01-01" to "<year>-12-31".
        val endTime = "$year-12-31"
        presenter!!.getHotelProfit(startTime, endTime, userInfo.userId, VariableName.REQUEST_YEAR)
        //本月
        val startMonthTIme = "$year-$month-01"
        // The numbers are not zero-padded: with month 3 and day 5 the range is "<year>-3-01" to
        // "<year>-3-5 23:59:59", ending at the last second of today.
        val endMonthTIme = "$year-$month-$day 23:59:59"
        presenter!!.getHotelProfit(startMonthTIme, endMonthTIme, userInfo.userId, VariableName.REQUEST_MONTH)

        //保存用户数据
        PreferenceUtils.putLong("userId", userInfo.userId)
        PreferenceUtils.putString("phoneNumber", userInfo.phonenumber)
        PreferenceUtils.putString("nickName", userInfo.nickName)
        PreferenceUtils.putString("headImg", userInfo.avatar)
    }

    override fun setUserExtraInfo(userExtraInfo: UserExtraInfo?) {
        //保存用户数据
        PreferenceUtils.putString("bankCard", userExtraInfo!!.bankCard)
        PreferenceUtils.putString("bankName", userExtraInfo.bankName)
        PreferenceUtils.putFloat("hotelProfit", userExtraInfo.hotelProfit)
    }

    override fun setHotelProfit(data: MutableList<HotelProfitBean>, requestCode: Int) {
        // An empty result stores nothing, so any earlier yearIncome or monthIncome value is kept.
        if (data.isNotEmpty()) {
            var income = 0F

            for (item in data) {
                // The total is the sum over all rows; for example, rows of 10.5 and 4.5 store
                // 15.0.
                income += item.totalPartnerProfit
            }

            // Both requests report to this same callback, so the request code decides whether the
            // total is saved as the year's or the month's income.
            when (requestCode) {
                VariableName.REQUEST_YEAR -> {
                    Log.v("LoginActivity", "年度总收益=$income")
                    PreferenceUtils.putFloat("yearIncome", income)
                }
                VariableName.REQUEST_MONTH -> {
                    Log.v("LoginActivity", "月度总收益=$income")
                    PreferenceUtils.putFloat("monthIncome", income)
                }
            }
        }
    }

}
