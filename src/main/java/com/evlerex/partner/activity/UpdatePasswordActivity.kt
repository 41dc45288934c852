/*
 * Password-change form that reuses the person-center presenter and view contract. Commit checks
 * that both fields are non-empty, then sends new and old passwords to the presenter. On
 * uploadSuccess the new password is saved in preferences under "passWord" and the screen closes.
 */
package com.evlerex.partner.activity

import android.text.TextUtils
import com.evlerex.partner.R
import com.evlerex.partner.base.BaseMvpActivity
import com.evlerex.partner.bean.FileUploadBean
import com.evlerex.partner.contract.PersonCenterContract
import com.evlerex.partner.presenter.PersonCenterPresenter
import com.evlerex.partner.util.PreferenceUtils
import com.evlerex.partner.util.StatusBarUtil
import com.evlerex.partner.util.ToastUtil
import kotlinx.android.synthetic.main.activity_update_password.*

class UpdatePasswordActivity : BaseMvpActivity<PersonCenterPresenter>(),
    PersonCenterContract.PersonView {

    override fun getLayoutId(): Int = R.layout.activity_update_password

    override fun initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false)
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setStatusBarDarkTheme(this, true)
    }

    override fun initData() {
        iv_back.setOnClickListener { finish() }

        btn_commit.setOnClickListener {
            // et_bank holds the old password, as its error message shows.
            if (TextUtils.isEmpty(et_bank.text.toString())) {
                ToastUtil.showMessage("旧密码不能为空")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(et_bankCard.text.toString())) {
                ToastUtil.showMessage("新密码不能为空")
                return@setOnClickListener
            }
            // Argument order is new password (et_bankCard) first, old password (et_bank) second.
            presenter!!.updatePassword(et_bankCard.text.toString(), et_bank.text.toString())
        }
    }

    override fun uploadSuccess() {
        ToastUtil.showMessage("操作成功")
        // The field is read again when the callback arrives, so it stores whatever the
        // new-password field holds at that moment.
        PreferenceUtils.putString("passWord", et_bankCard.text.toString())
        finish()
    }

    override fun upLoadSuccess(data: FileUploadBean) {
        TODO("Not yet implemented")
    }
}
