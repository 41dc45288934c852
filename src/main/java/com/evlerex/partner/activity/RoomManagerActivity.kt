/*
 * Lists one hotel's rooms in a three-column grid and lets the user toggle an edit mode to delete
 * them. The hotel ID and name come from the launching intent. getRooms clears the shared list and
 * asks the presenter, which answers through setRooms. After a delete, the presenter calls success,
 * which reloads the whole list. The edit flag is kept both here and on the adapter and must change
 * together.
 */
package com.evlerex.partner.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.evlerex.partner.R
import com.evlerex.partner.adapter.RoomAdapter
import com.evlerex.partner.base.BaseMvpActivity
import com.evlerex.partner.bean.RoomBean
import com.evlerex.partner.contract.RoomManagerContract
import com.evlerex.partner.presenter.RoomManagerPresenter
import com.evlerex.partner.util.StatusBarUtil
import kotlinx.android.synthetic.main.activity_room_manager.*

class RoomManagerActivity : BaseMvpActivity<RoomManagerPresenter>(),
    RoomManagerContract.RoomView {

    private var hotelId: Long? = null
    private var hotelName: String? = null
    private var isEdit: Boolean = false
    private var data: MutableList<RoomBean> = ArrayList()
    // The adapter shares the `data` list, so clearing and refilling it changes what the grid
    // shows.
    private var mAdapter = RoomAdapter(R.layout.item_room, data)

    override fun getLayoutId(): Int = R.layout.activity_room_manager

    override fun initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false)
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setStatusBarDarkTheme(this, true)
        iv_back.setOnClickListener { finish() }
        // Each tap flips both edit flags, switches the label between 编辑 and 完成, then rebinds every
        // row so the adapter sees the new isEdit.
        tv_edit.setOnClickListener {
            if (isEdit) {
                mAdapter.isEdit = false
                isEdit = false
                tv_edit.text = "编辑"
            } else {
                mAdapter.isEdit = true
                isEdit = true
                tv_edit.text = "完成"
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
        // A missing extra yields 0, which getRooms treats as no hotel and skips loading.
        hotelId = intent.getLongExtra("hotelId", 0)
        hotelName = intent.getStringExtra("hotelName")
        tv_title.text = hotelName
        rv_data_list.adapter = mAdapter
        rv_data_list.layoutManager = GridLayoutManager(this, 3)
        // Only taps on iv_delete act; the position indexes the shared `data` list to find the room
        // ID.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_delete) presenter!!.deleteRoom(data[position].roomId)
        }
        getRooms()
    }

    private fun getRooms() {
        if (hotelId != 0L) {
            // Clearing before the request makes the reply replace the rows instead of appending to
            // them.
            data.clear()
            presenter!!.getRooms(hotelId!!)
        }
    }

    override fun setRooms(data: MutableList<RoomBean>) {
        if (data.isNotEmpty()) {
            iv_empty.visibility = View.GONE
            this.data.addAll(data)
            mAdapter.notifyDataSetChanged()
        } else {
            // The refresh is still needed here so rows cleared in getRooms vanish, for example
            // after the last room is deleted.
            iv_empty.visibility = View.VISIBLE
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun success() {
        getRooms()
    }
}
