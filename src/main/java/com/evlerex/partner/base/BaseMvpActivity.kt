/*
 * Base activity for the MVP screens. onCreate sets up the window, inflates the subclass layout and
 * builds the loading dialog. It then creates and attaches the presenter before the subclass hooks
 * run, so initData and initView can use both the presenter and the layout's views. Both
 * showLoadingDialog overloads and hideLoadingDialog share one dialog. onDestroy undoes this setup:
 * it dismisses the dialog, removes the activity from ActivityManager, clears the presenter's
 * subscriptions and detaches the view.
 */
package com.evlerex.partner.base

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.evlerex.partner.R
import com.evlerex.partner.util.ActivityManager
import com.evlerex.partner.util.TUtil
import com.evlerex.partner.view.dialog.DialogHelper

abstract class BaseMvpActivity<P : BaseMvpPresenter<*>> : AppCompatActivity(), BaseMvpView {

    var presenter: P? = null

   /**
    * Built in onCreate and null before then, which is why the show and hide helpers check it
    * first.
    */
   var  mLoadingDialog:Dialog?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )//屏幕常亮
        setContentView(getLayoutId())
        mLoadingDialog= DialogHelper.getLoadingDialog(this)
        init()
        initData()
        initView()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        //添加到Activity容器中
        ActivityManager.getInstance().addActivity(this)
    }

    // Creates the presenter from the class's generic type argument and attaches this view
    fun init() {
        presenter = TUtil.getT(this, 0)
        presenter!!.attachView(this)
    }

    abstract fun getLayoutId(): Int          //获取布局资源id
    protected abstract fun initData()         //初始化数据
    protected abstract fun initView()          //初始化界面
 protected   fun showLoadingDialog(str: String) {
                if(mLoadingDialog!=null){
                    mLoadingDialog!!.findViewById<TextView>(R.id.tv_load_dialog).text = str
                    mLoadingDialog!!.show()
                }
            }

     /**
      * The Int overload takes a string resource id, and setText resolves that id to the text.
      */
     protected   fun showLoadingDialog(str:Int) {
                if(mLoadingDialog!=null){
                    mLoadingDialog!!.findViewById<TextView>(R.id.tv_load_dialog).setText(str)
                   mLoadingDialog!!.show()
                }
            }

     protected  fun hideLoadingDialog() {
                if(mLoadingDialog!=null){
                    if (mLoadingDialog!!.isShowing){
                        mLoadingDialog!!.dismiss()
                    }
                }
            }
    override fun onDestroy() {
        super.onDestroy()
        mLoadingDialog?.dismiss()
        ActivityManager.getInstance().removeActivity(this)
        // The !! relies on init having run in onCreate, which sets presenter before anything else
        // can reach it.
        presenter!!.unSubscription()
        presenter!!.detachView()
    }

}
