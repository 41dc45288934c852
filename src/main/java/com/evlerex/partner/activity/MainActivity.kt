/*
 * Hosts three tab fragments in the R.id.fl container and switches between them by hiding and
 * showing, so a fragment that has been added is kept instead of recreated. frags and fragTag are
 * parallel lists: position 0 is home, 1 is data and 2 is settings, and index holds the position of
 * the visible tab. initView removes any fragments the manager still holds under these tags, then
 * adds only the home fragment. The other tabs are added the first time they are opened. switchTab
 * moves the fragments first and then updates the icons and colors of the tab bar, and that second
 * step records the new index. Pressing back twice within two seconds exits the app.
 */
package com.evlerex.partner.activity

import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.luck.picture.lib.tools.ToastUtils
import com.evlerex.partner.R
import com.evlerex.partner.base.BaseMvpActivity
import com.evlerex.partner.contract.MainContract
import com.evlerex.partner.fragment.HomePageFragment
import com.evlerex.partner.fragment.InvestmentFragment
import com.evlerex.partner.fragment.SettingFragment
import com.evlerex.partner.presenter.MainPresenter
import com.evlerex.partner.util.ActivityManager
import com.evlerex.partner.util.StatusBarUtil
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.RationaleListener

class MainActivity : BaseMvpActivity<MainPresenter>(), MainContract.MainView {

    private var index = 0
    /**
     * The time of the last back press. Starting at 0 means the first press always shows the toast
     * instead of exiting.
     */
    private var touchTime: Long = 0
    private val frags = mutableListOf<Fragment>()
    private val fragTag = mutableListOf<String>()
    /**
     * The window in milliseconds for the second back press.
     */
    private val waitTime = 2000L

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initData() {

    }

    override fun initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false)
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setStatusBarDarkTheme(this, false)
        // The lists are rebuilt only if they do not hold exactly three entries, which keeps frags
        // and fragTag the same length and in the same order.
        if (frags.size != 3) {
            frags.clear()
            fragTag.clear()
            frags.add(HomePageFragment())
            frags.add(InvestmentFragment())
            frags.add(SettingFragment())
            fragTag.add("one")
            fragTag.add("two")
            fragTag.add("three")
        }
        // Removes fragments the manager may have restored under these tags. Without this, adding
        // home again could leave two copies in the container.
        clearFragment()
        val ft = supportFragmentManager.beginTransaction()
        ft.add(R.id.fl, frags[0], fragTag[0])
        ft.commit()

        findViewById<LinearLayout>(R.id.homePage).setOnClickListener { //首页
            switchTab(0)
        }
        findViewById<LinearLayout>(R.id.llData).setOnClickListener { //数据
            switchTab(1)
        }
        findViewById<LinearLayout>(R.id.llSetting).setOnClickListener {//设置
            switchTab(2)
        }
    }

    private fun clearFragment() {
        val ft = supportFragmentManager.beginTransaction()
        for (tag in fragTag) {
            val fragment = supportFragmentManager.findFragmentByTag(tag)
            //这里判断是否为null
            if (null != fragment) {
                ft.remove(fragment)
            }
        }
        ft.commit()
    }


    /**
     * Asks for storage read and write permissions, and shows AndPermission's rationale dialog when
     * the library reports that a rationale is needed.
     */
    private fun getStoragePermission() {
        AndPermission.with(this)
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(this)
                .rationale(RationaleListener { _, rationale ->
                    AndPermission.rationaleDialog(this, rationale).show()
                })
                .start()
    }

    override fun onBackPressed() {
        // If the previous press was under 2000 ms ago, for example 1500 ms, the app exits.
        // Otherwise this press becomes the new reference time and the toast asks for a second
        // press.
        if (System.currentTimeMillis() - touchTime < waitTime) {
            ActivityManager.getInstance().exitApp()
        } else {
            touchTime = System.currentTimeMillis()
            ToastUtils.s(this, "再按一次退出")
        }
    }

    private fun switchTab(target: Int) {
        // Tapping the tab that is already selected does nothing.
        if (index != target) {
            switchFragment(index, target)
            // This must run after switchFragment, because select overwrites index with target and
            // switchFragment needs the old index to know which fragment to hide.
            select(index, target)
        }
    }

    //Fragment 切换
    private fun switchFragment(from: Int, to: Int) {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        //隐藏
        val fromFragment = manager.findFragmentByTag(fragTag[from])
        fromFragment?.let {
            transaction.hide(it)
        }
        val toFragment = manager.findFragmentByTag(fragTag[to])
        // If no fragment has this tag yet, this is the tab's first visit, so the fragment is added
        // instead of shown.
        if (toFragment != null) {
            transaction.show(toFragment)
        } else {
            transaction.add(R.id.fl, frags[to], fragTag[to])
        }
        transaction.commit()
    }

    private fun select(from: Int, to: Int) {
        // The tab being left gets its unselected icon and grey text, and the tab being opened gets
        // its selected icon and black text.
        when (from) {
            0 -> {//首页
                findViewById<ImageView>(R.id.ivMain).setImageResource(R.mipmap.home_unselected)
                findViewById<TextView>(R.id.tvMain).setTextColor(Color.parseColor("#999999"))
            }
            1 -> {//数据
                findViewById<ImageView>(R.id.ivKnowledge).setImageResource(R.mipmap.data_unselected)
                findViewById<TextView>(R.id.tvKnowledge).setTextColor(Color.parseColor("#999999"))
            }
            2 -> {//设置
                findViewById<ImageView>(R.id.ivMine).setImageResource(R.mipmap.setting_unselected)
                findViewById<TextView>(R.id.tvMine).setTextColor(Color.parseColor("#999999"))
            }
        }
        when (to) {
            0 -> {//首页
                findViewById<ImageView>(R.id.ivMain).setImageResource(R.mipmap.home_selected)
                findViewById<TextView>(R.id.tvMain).setTextColor(Color.parseColor("#000000"))
            }
            1 -> {//数据
                findViewById<ImageView>(R.id.ivKnowledge).setImageResource(R.mipmap.data_selected)
                findViewById<TextView>(R.id.tvKnowledge).setTextColor(Color.parseColor("#000000"))
            }
            2 -> {//设置
                findViewById<ImageView>(R.id.ivMine).setImageResource(R.mipmap.setting_selected)
                findViewById<TextView>(R.id.tvMine).setTextColor(Color.parseColor("#000000"))
            }
        }
        // index changes only here, after both the fragments and the tab bar have been updated.
        index = to
    }
}
