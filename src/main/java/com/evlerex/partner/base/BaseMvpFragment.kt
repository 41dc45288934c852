package com.evlerex.partner.base

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.evlerex.partner.util.TUtil

/**
 * Fragment counterpart of BaseMvpActivity. The presenter is built from the generic argument P.
 */
abstract class BaseMvpFragment<P : BaseMvpPresenter<*>> : Fragment(), BaseMvpView {

   var progressDialog: ProgressDialog? = null

    var presenter: P? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(),container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after inflation, so initData() and initView() see both the view and an attached
        // presenter.
        init()
        initData()
        initView()
    }
    // Creates the presenter from the class's generic type argument and attaches this view
    fun init() {
       // Uses the host activity as context, which is set while the view is being created.
       progressDialog= ProgressDialog(activity)
        // A view built again for the same fragment gets a new presenter; the old one lets go first.
        presenter?.let { it.unSubscription(); it.detachView() }
        presenter = TUtil.getT(this, 0)
        presenter!!.attachView(this)
    }

    abstract fun getLayoutId(): Int          //获取布局资源id
    protected abstract fun initData()         //初始化数据
    protected abstract fun initView()          //初始化界面

    override fun onDetach() {
        super.onDetach()
        // The presenter exists only once a view was created, so detach may arrive with it still
        // null.
        if (presenter != null) {
            presenter!!.unSubscription()
            presenter!!.detachView()
        }
    }



    override fun onDestroy() {
        super.onDestroy()

    }

}
