/*
 * Shows the about screen. initView makes the status bar translucent with dark icons and wires the
 * back arrow to finish. initData then reads the installed package's versionName and writes it into
 * tv_version.
 */
package com.evlerex.partner.activity

import android.content.pm.PackageInfo
import android.content.pm.PackageManager.NameNotFoundException
import com.evlerex.partner.R
import com.evlerex.partner.base.BaseMvpActivity
import com.evlerex.partner.presenter.PersonCenterPresenter
import com.evlerex.partner.util.StatusBarUtil
import kotlinx.android.synthetic.main.activity_about_us.*

class AboutUsActivity : BaseMvpActivity<PersonCenterPresenter>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    override fun initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false)
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setStatusBarDarkTheme(this, true)
        iv_back.setOnClickListener { finish() }
    }

    override fun initData() {

        // If the lookup throws NameNotFoundException, the stack trace is printed and tv_version
        // keeps whatever text the layout gave it.
        try {
            val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
            tv_version.text = "当前版本：v" + packageInfo.versionName
        } catch (e: NameNotFoundException) {
            e.printStackTrace()
        }
    }
}
