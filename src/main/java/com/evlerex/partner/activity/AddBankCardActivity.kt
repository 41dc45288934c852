/*
 * Lets the user edit the bank card number and bank name kept in preferences. initView prefills
 * both fields from PreferenceUtils, and the commit button checks them and sends a UserExtraInfo
 * through PersonCenterPresenter.updateUserExtra. The presenter's uploadSuccess callback writes the
 * values back to preferences before closing, so the stored values change only after the update
 * reports success.
 */
package com.evlerex.partner.activity

import android.text.TextUtils
import com.evlerex.partner.R
import com.evlerex.partner.base.BaseMvpActivity
import com.evlerex.partner.bean.FileUploadBean
import com.evlerex.partner.bean.UserExtraInfo
import com.evlerex.partner.contract.PersonCenterContract
import com.evlerex.partner.presenter.PersonCenterPresenter
import com.evlerex.partner.util.PreferenceUtils
import com.evlerex.partner.util.StatusBarUtil
import com.evlerex.partner.util.ToastUtil
import kotlinx.android.synthetic.main.activity_add_bank_card.*

class AddBankCardActivity : BaseMvpActivity<PersonCenterPresenter>(),PersonCenterContract.PersonView {

    override fun getLayoutId(): Int {
        return R.layout.activity_add_bank_card
    }

    override fun initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false)
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setStatusBarDarkTheme(this, true)

        // The keys "bankCard" and "bankName" are shared with uploadSuccess, which writes them, so
        // renaming a key on one side breaks the prefill.
        et_bankCard.setText(PreferenceUtils.getString("bankCard"))
        et_bank.setText(PreferenceUtils.getString("bankName"))
    }

    override fun initData() {
        iv_back.setOnClickListener{finish()}
        btn_commit.setOnClickListener {
            val bankName: String = et_bank.text.toString();
            // The bank name is checked before the card number, so with both empty only the bank
            // name toast shows and nothing is sent.
            if (TextUtils.isEmpty(bankName)) {
                ToastUtil.showMessage("开户行不能为空");
                return@setOnClickListener;
            }
            val bankCard: String = et_bankCard.text.toString();
            if (TextUtils.isEmpty(bankCard)) {
                ToastUtil.showMessage("卡号不能为空");
                return@setOnClickListener;
            }
            val info = UserExtraInfo()
            info.userId = PreferenceUtils.getLong("userId")
            info.bankCard = et_bankCard.text.toString()
            info.bankName = et_bank.text.toString()
            presenter!!.updateUserExtra(info)
        }
    }

    override fun upLoadSuccess(data: FileUploadBean) {
        TODO("Not yet implemented")
    }

    // The fields are read again here rather than taken from the submitted info, so any edits made
    // while the request is pending are the ones saved.
    override fun uploadSuccess() {
        ToastUtil.showMessage("操作成功");
        PreferenceUtils.putString("bankName", et_bank.text.toString())
        PreferenceUtils.putString("bankCard", et_bankCard.text.toString())
        finish()
    }
}
