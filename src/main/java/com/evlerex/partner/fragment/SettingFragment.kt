/*
 * Shows the signed-in user's hotels in a list and routes taps to screens for adding, editing,
 * managing rooms or the user's profile. On every resume the fragment clears `data` and asks the
 * presenter for the list with the stored userId, and the presenter hands the result back through
 * setHotelList. The adapter is built on that same `data` list, so rows appear once they are
 * appended and the adapter is notified. Deleting a hotel goes through one confirm dialog that
 * initView creates, and the presenter then receives the hotel's id.
 */
package com.evlerex.partner.fragment

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.evlerex.partner.R
import com.evlerex.partner.activity.AddHotelActivity
import com.evlerex.partner.activity.PersonCenterActivity
import com.evlerex.partner.activity.RoomManagerActivity
import com.evlerex.partner.adapter.HotelListAdapter
import com.evlerex.partner.base.BaseMvpFragment
import com.evlerex.partner.bean.FileUploadBean
import com.evlerex.partner.bean.HotelListInfo
import com.evlerex.partner.bean.UserInfo
import com.evlerex.partner.contract.SettingContract
import com.evlerex.partner.http.api.Api
import com.evlerex.partner.presenter.SettingPresenter
import com.evlerex.partner.util.PreferenceUtils
import com.evlerex.partner.util.StatusBarUtil
import com.evlerex.partner.view.dialog.DialogHelper
import com.evlerex.partner.view.popupWindow.CommonPopupWindow
import kotlinx.android.synthetic.main.fragment_setting.*

class SettingFragment : BaseMvpFragment<SettingPresenter>(), SettingContract.SettingView {
    var mConfirmDialog: Dialog? = null
    // The adapter below is built on this very list, so clearing or adding to it changes what the
    // RecyclerView shows once notified.
    var data = ArrayList<HotelListInfo.HotelBean>()
    private val mAdapter = HotelListAdapter(R.layout.item_hotel_list, data)

    override fun initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(activity, false)
        StatusBarUtil.setTranslucentStatus(activity)
        StatusBarUtil.setStatusBarDarkTheme(activity, true)
        iv_add.setOnClickListener {
            val intent = Intent(activity, AddHotelActivity::class.java)
            // Type 0 opens AddHotelActivity with no hotel attached; the item menu further down
            // sends type 1 with the hotel as JSON.
            intent.putExtra("type", 0)
            startActivity(intent)
        }
        head_img.setOnClickListener {
            val intent = Intent(activity, PersonCenterActivity::class.java)
            startActivity(intent)
        }
        // One dialog is built here and reused for every delete; each delete sets new button
        // listeners on it, so only the latest chosen position is acted on.
        mConfirmDialog = DialogHelper.showDialog(context)
    }

    override fun getLayoutId(): Int { //返回baseFragment的布局
        return R.layout.fragment_setting
    }

    override fun initData() {
        rv_data_list.adapter = mAdapter
        rv_data_list.layoutManager = LinearLayoutManager(activity)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(activity, RoomManagerActivity::class.java)
            // The click position indexes `data` directly, which holds only while `data` matches
            // the adapter's row order.
            intent.putExtra("hotelId", data[position].hotelId)
            intent.putExtra("hotelName", data[position].hotelName)
            startActivity(intent)
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_menu) {
                val window = CommonPopupWindow(activity)
                window.setOnAddRoomClickListener {
                    val intent = Intent(activity, AddHotelActivity::class.java)
                    intent.putExtra("type", 1)
                    // Gson turns the HotelBean into a string so the whole hotel can travel as a
                    // single Intent extra.
                    intent.putExtra("hotelBean", Gson().toJson(data[position]))
                    startActivity(intent)
                    window.dismiss()
                }
                window.setOnDeleteHotelClickListener {
                    // If initView has not created the dialog, nothing is deleted, but the popup
                    // still closes below.
                    if (mConfirmDialog != null) {
                        val tvMessage = mConfirmDialog!!.findViewById<TextView>(R.id.dialog_message)
                        val yesBtn = mConfirmDialog!!.findViewById<TextView>(R.id.btn_yes)
                        val noBtn = mConfirmDialog!!.findViewById<TextView>(R.id.btn_no)
                        tvMessage.text = "是否删除"
                        yesBtn.text = "是"
                        noBtn.text = "否"
                        yesBtn.setOnClickListener{
                            // The hotel is picked by the position captured when this menu was
                            // opened.
                            presenter!!.deleteHotel(data[position].hotelId)
                            mConfirmDialog!!.dismiss()
                        }
                        noBtn.setOnClickListener{
                            mConfirmDialog!!.dismiss()
                        }
                        mConfirmDialog!!.show()
                    }

                    window.dismiss()
                }
                window.showAsDropDown(view)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The avatar URL is Api.IMGURL plus the stored headImg, with head_null shown if loading
        // fails; doing it on each resume picks up a changed picture.
        Glide.with(this).load(Api.IMGURL + PreferenceUtils.getString("headImg")).error(R.mipmap.head_null).into(head_img)
        getHotelList()
    }

    private fun getHotelList() {
        // Clearing first lets setHotelList append into an empty list; without it each resume would
        // duplicate every row.
        data.clear()
        presenter!!.getHotelList(PreferenceUtils.getLong("userId"), "1")

    }

    override fun setHotelList(data: HotelListInfo) {
        // An empty result shows iv_empty over the list that getHotelList cleared.
        if (!data.row.isEmpty()) {
            iv_empty.visibility = View.GONE
            data.row.forEach {
                this.data.add(it)
            }
            mAdapter.notifyDataSetChanged()
        } else {
            iv_empty.visibility = View.VISIBLE
            // Notifying here too removes the rows that getHotelList cleared, leaving only the
            // empty image.
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun setInvestorList(data: MutableList<UserInfo>) {
        TODO("Not yet implemented")
    }

    override fun upLoadSuccess(data: FileUploadBean, type: Int) {
        TODO("Not yet implemented")
    }
}
