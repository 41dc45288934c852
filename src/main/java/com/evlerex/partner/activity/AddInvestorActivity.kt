/*
 * Collects an investor's name, phone, ID card number and bank details and submits them as an
 * InvestorBean through IncomeDetailPresenter.addInvestor. The new investor is tied to the current
 * user by a RelationShip whose partnerId is the stored userId. Only the name and phone are
 * validated; the ID card and bank fields are sent as typed, even when empty.
 */
package com.evlerex.partner.activity

import android.text.TextUtils
import com.evlerex.partner.R
import com.evlerex.partner.base.BaseMvpActivity
import com.evlerex.partner.bean.InvestorBean
import com.evlerex.partner.bean.PartnerProfitMonthBean
import com.evlerex.partner.bean.UserInfo
import com.evlerex.partner.contract.IncomeDetailContract
import com.evlerex.partner.presenter.IncomeDetailPresenter
import com.evlerex.partner.util.PreferenceUtils
import com.evlerex.partner.util.StatusBarUtil
import com.evlerex.partner.util.ToastUtil
import kotlinx.android.synthetic.main.activity_add_investor.*

class AddInvestorActivity : BaseMvpActivity<IncomeDetailPresenter>(),IncomeDetailContract.IncomeDetailView{

    override fun getLayoutId(): Int {
        return R.layout.activity_add_investor
    }

    override fun initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false)
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setStatusBarDarkTheme(this, true)
    }
    override fun initData() {
       iv_back.setOnClickListener { finish() }

        btn_commit.setOnClickListener{
            val name:String = investorName.text.toString()
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showMessage("请填写投资人姓名");
                return@setOnClickListener;
            }
            val phone:String = investorPhone.text.toString()
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showMessage("请填写投资人电话");
                return@setOnClickListener;
            }
            // Length is the only phone rule applied: 10 characters are rejected, 11 or more pass,
            // and the characters themselves are not checked further.
            if (phone.length < 11) {
                ToastUtil.showMessage("请输入正确手机格式");
                return@setOnClickListener;
            }
            // relationship carries the partner link, and partnerId comes from the same "userId"
            // preference that AddBankCardActivity reads.
            val info = InvestorBean()
            val relation = InvestorBean.RelationShip()
            relation.partnerId = PreferenceUtils.getLong("userId")
            info.realName = investorName.text.toString() //真实名称
            info.phonenumber = investorPhone.text.toString() //手机号
            info.idCard = investorIDCard.text.toString()  //身份证号
            info.bankCard = investorBankCard.text.toString() //银行卡号
            info.bankName = investorBankName.text.toString() //开户行
            info.relationship = relation
            presenter!!.addInvestor(info)
        }
    }

    // The view contract requires this callback, but this screen shows no investor list, so it does
    // nothing.
    override fun setInvestor(data: MutableList<UserInfo>) {

    }

    override fun setSevenDayProfit(data: MutableList<PartnerProfitMonthBean>) {
        TODO("Not yet implemented")
    }
}
