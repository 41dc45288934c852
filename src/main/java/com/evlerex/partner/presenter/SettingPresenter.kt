/*
 * Implements SettingContract.SettingPresenter by turning each call into one bpService request from
 * the App singleton, passed through an RxUtil transformer and subscribed with a BaseObserver built
 * on the shared mCompositeDisposable. The two list fetches hand accepted results to mView, while
 * the add and delete calls report their outcome only through toasts. Every error path logs under
 * the SettingPresenter tag, and only the mutating calls also show a failure toast. The upload path
 * wraps a local file as a multipart part and returns the result to the view together with the
 * caller's type value.
 */
package com.evlerex.partner.presenter

import android.app.Activity
import android.util.Log

import com.evlerex.partner.App
import com.evlerex.partner.bean.FileUploadBean
import com.evlerex.partner.bean.HotelListInfo
import com.evlerex.partner.bean.RoomBean
import com.evlerex.partner.bean.UserInfo
import com.evlerex.partner.contract.SettingContract
import com.evlerex.partner.http.api.RowsWrapper
import com.evlerex.partner.http.api.RowsWrapperList
import com.evlerex.partner.http.configuration.ApiException
import com.evlerex.partner.util.BaseObserver
import com.evlerex.partner.util.RxUtil
import com.evlerex.partner.util.ToastUtil

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class SettingPresenter : SettingContract.SettingPresenter() {
    /**
     * Fetches hotel rows for userId filtered by state; once super.check accepts the wrapper, its
     * data goes to mView.setHotelList. mView must be non-null when the response arrives, because
     * the !! operator throws otherwise.
     */
    override fun getHotelList(userId: Long, state: String) {

        App.app().bpService.getHotelList(userId, state)
                .compose(RxUtil.io2main())
                .subscribe(object : BaseObserver<RowsWrapper<HotelListInfo>>(mCompositeDisposable) {
                    // Failures are only logged, so the view receives no callback when this request
                    // fails.
                    override fun onError(e: Throwable) {
                        Log.v("SettingPresenter", "error====" + e.message)
                    }

                    override fun onNext(t: RowsWrapper<HotelListInfo>) {
                        if (!super.check(t)) return
                        mView!!.setHotelList(t.data)
                    }

                    override fun onComplete() {
                        Log.v("SettingPresenter", "onComplete()")
                    }
                })
    }

    /**
     * Follows the same flow as getHotelList, but receives a RowsWrapperList of UserInfo and
     * delivers it through setInvestorList.
     */
    override fun getInvestorList(userId: Long) {
        App.app().bpService.getInvestorList(userId)
                .compose(RxUtil.io2main())
                .subscribe(object : BaseObserver<RowsWrapperList<UserInfo>>(mCompositeDisposable) {
                    override fun onError(e: Throwable) {
                        Log.v("SettingPresenter", "error====" + e.message)
                    }

                    override fun onNext(t: RowsWrapperList<UserInfo>) {
                        if (!super.check(t)) return
                        mView!!.setInvestorList(t.data)
                    }

                    override fun onComplete() {
                        Log.v("SettingPresenter", "onComplete()")
                    }
                })
    }

    /**
     * file is a local path, and the part goes out under the form field "file" with the file's own
     * name, so /sdcard/a.jpg is sent as a.jpg.
     */
    override fun fileUpload(file: String, type: Int) {
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), File(file))
        val body = MultipartBody.Part.createFormData("file", File(file).name, requestFile)
        App.app().bpService.fileUpload(body)
                .compose(RxUtil.io2mainLoad(mView as Activity))
                .subscribe(object : BaseObserver<FileUploadBean>(mCompositeDisposable) {
                    override fun onComplete() {
                        Log.v("SettingPresenter", "onComplete()")
                    }

                    override fun onNext(t: FileUploadBean) {
                        // This compares code with CODE_OK directly instead of calling check, and
                        // any other code leads to no view call. type is passed back unchanged, so
                        // the view can tell which upload finished.
                        if (t.code == ApiException.CODE_OK) mView!!.upLoadSuccess(t, type)
                    }

                    override fun onError(e: Throwable) {
                        Log.v("SettingPresenter", "error====" + e.message)
                    }

                })
    }

    override fun addHotel(hotelBean: HotelListInfo.HotelBean) {
        App.app().bpService.addHotel(hotelBean)
                .compose(RxUtil.io2main())
                .subscribe(object : BaseObserver<RowsWrapper<String>>(mCompositeDisposable) {
                    override fun onError(e: Throwable) {
                        Log.v("SettingPresenter", "error====" + e.message)
                        // Because this call changes data, a fixed failure toast is shown in
                        // addition to the log, and the matching success toast is shown in onNext.
                        ToastUtil.showMessage("操作失败")
                    }

                    override fun onNext(t: RowsWrapper<String>) {
                        if (!super.check(t)) return
                        ToastUtil.showMessage("操作成功")
                    }

                    override fun onComplete() {
                        Log.v("SettingPresenter", "onComplete()")
                    }
                })
    }

    /**
     * Deletes by id with the same outcome handling as addHotel, and passes nothing to the view.
     */
    override fun deleteHotel(hotelId: Long) {
        App.app().bpService.deleteHotel(hotelId)
                .compose(RxUtil.io2main())
                .subscribe(object : BaseObserver<RowsWrapper<String>>(mCompositeDisposable) {
                    override fun onError(e: Throwable) {
                        Log.v("SettingPresenter", "error====" + e.message)
                        ToastUtil.showMessage("操作失败")
                    }

                    override fun onNext(t: RowsWrapper<String>) {
                        if (!super.check(t)) return
                        ToastUtil.showMessage("操作成功")
                    }

                    override fun onComplete() {
                        Log.v("SettingPresenter", "onComplete()")
                    }
                })
    }

    override fun addHotelRoom(roomBean: RoomBean) {
        App.app().bpService.addHotelRoom(roomBean)
                .compose(RxUtil.io2main())
                .subscribe(object : BaseObserver<RowsWrapper<String>>(mCompositeDisposable) {
                    override fun onError(e: Throwable) {
                        Log.v("SettingPresenter", "error====" + e.message)
                        ToastUtil.showMessage("操作失败")
                    }

                    override fun onNext(t: RowsWrapper<String>) {
                        // Unlike addHotel, success shows the server's own msg text, and only when
                        // code equals CODE_OK, so other codes show no toast at all.
                        if (t.code == ApiException.CODE_OK) ToastUtil.showMessage(t.msg)
                    }

                    override fun onComplete() {
                        Log.v("SettingPresenter", "onComplete()")
                    }
                })
    }
}
