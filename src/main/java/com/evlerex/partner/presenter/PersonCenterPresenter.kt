/*
 * Sends profile changes and uploads to the shared service and tells the view when the server
 * answers with ApiException.CODE_OK. Each method builds one request, composes it with an RxUtil
 * transformer and subscribes a BaseObserver tied to mCompositeDisposable. The two multipart
 * uploads use io2mainLoad with the view cast to an Activity; the other requests use io2main.
 * Non-OK answers either show the server's msg as a toast or, for the uploads, pass silently.
 * Errors are only logged under tag.
 */
package com.evlerex.partner.presenter

import android.app.Activity
import android.util.Log

import com.evlerex.partner.App
import com.evlerex.partner.bean.FileUploadBean
import com.evlerex.partner.bean.UserExtraInfo
import com.evlerex.partner.contract.PersonCenterContract
import com.evlerex.partner.http.api.RowsWrapper
import com.evlerex.partner.http.configuration.ApiException
import com.evlerex.partner.util.BaseObserver
import com.evlerex.partner.util.PreferenceUtils
import com.evlerex.partner.util.RxUtil
import com.evlerex.partner.util.ToastUtil

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PersonCenterPresenter : PersonCenterContract.PersonCenterPresenter() {
    /**
     * Log tag shared by every Log.v call in this presenter.
     */
    private val tag = "personCenter"

    /**
     * file is a filesystem path. For example, "/storage/x/photo.jpg" is sent as form field "file"
     * with file name "photo.jpg". OkHttp reads the file only when the body is written, so a
     * missing path shows up later in onError, not here.
     */
    override fun fileUpload(file: String) {
        val requestFile: RequestBody = RequestBody.create(
            MediaType.parse("multipart/form-data"), File(file)
        )
        val body: MultipartBody.Part = MultipartBody.Part
            .createFormData("file", File(file).name, requestFile)
        App.app().bpService
            .fileUpload(body)
            .compose(RxUtil.io2mainLoad(mView as Activity))
            .subscribe(object : BaseObserver<FileUploadBean>(mCompositeDisposable) {
                override fun onComplete() {
                    Log.v(tag, "onComplete()")
                }

                override fun onNext(t: FileUploadBean) {
                    // The code is compared directly rather than through check. A non-OK answer
                    // produces no toast and no callback.
                    if (t.code == ApiException.CODE_OK) {
                        mView!!.upLoadSuccess(t)
                    }
                }

                override fun onError(e: Throwable) {
                    Log.v(tag, "error====" + e.message)
                }
            })
    }

    /**
     * img may be null and is forwarded as is. userId is read from preferences at call time, so it
     * has to be stored before feedback is sent.
     */
    override fun feedback(content: String, img: String?, contactType: String) {
        App.app().bpService
            .feedback(content, img, contactType, PreferenceUtils.getLong("userId"), "1")
            .compose(RxUtil.io2main())
            .subscribe(object : BaseObserver<RowsWrapper<String>>(mCompositeDisposable) {
                override fun onComplete() {
                    Log.v(tag, "onComplete()")
                }

                override fun onNext(t: RowsWrapper<String>) {
                    if (t.code == ApiException.CODE_OK) {
                        mView!!.uploadSuccess()
                    } else {
                        // Any non-OK answer shows the server's own message instead of calling the
                        // view.
                        ToastUtil.showMessage(t.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    Log.v(tag, "error====" + e.message)
                }
            })
    }

    /**
     * Arguments go to the service in the same order, new password first.
     */
    override fun updatePassword(newPassword: String, oldPassword: String) {
        App.app().bpService
            .updatePassword(newPassword, oldPassword)
            .compose(RxUtil.io2main())
            .subscribe(object : BaseObserver<RowsWrapper<String>>(mCompositeDisposable) {
                override fun onComplete() {
                    Log.v(tag, "onComplete()")
                }

                override fun onNext(t: RowsWrapper<String>) {
                    if (t.code == ApiException.CODE_OK) {
                        // feedback, updateUserExtra and this method all report through
                        // uploadSuccess, so the callback alone does not say which request
                        // succeeded.
                        mView!!.uploadSuccess()
                    } else {
                        ToastUtil.showMessage(t.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    Log.v(tag, "error====" + e.message)
                }
            })
    }

    /**
     * The whole UserExtraInfo object is sent to updateBankInfo.
     */
    override fun updateUserExtra(userExtraInfo: UserExtraInfo) {
        App.app().bpService
            .updateBankInfo(userExtraInfo)
            .compose(RxUtil.io2main())
            .subscribe(object : BaseObserver<RowsWrapper<String>>(mCompositeDisposable) {
                override fun onComplete() {
                    Log.v(tag, "onComplete()")
                }

                override fun onNext(t: RowsWrapper<String>) {
                    if (t.code == ApiException.CODE_OK) {
                        mView!!.uploadSuccess()
                    } else {
                        ToastUtil.showMessage(t.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    Log.v(tag, "error====" + e.message)
                }
            })
    }

    /**
     * The part is built the same way as in fileUpload, but under form field "avatarfile".
     */
    override fun updateHeadImg(file: String) {
        val requestFile: RequestBody = RequestBody.create(
            MediaType.parse("multipart/form-data"), File(file)
        )
        val body: MultipartBody.Part = MultipartBody.Part
            .createFormData("avatarfile", File(file).name, requestFile)
        App.app().bpService
            .upLoadAvatar(body)
            .compose(RxUtil.io2mainLoad(mView as Activity))
            .subscribe(object : BaseObserver<RowsWrapper<String>>(mCompositeDisposable) {
                override fun onComplete() {
                    Log.v(tag, "onComplete()")
                }

                override fun onNext(t: RowsWrapper<String>) {
                    if (t.code == ApiException.CODE_OK) {
                        // The image URL is saved before uploadSuccess, so a view reading "headImg"
                        // inside that callback already sees the new value.
                        PreferenceUtils.putString("headImg",t.imgUrl)
                        mView!!.uploadSuccess()
                    }
                }

                override fun onError(e: Throwable) {
                    Log.v(tag, "error====" + e.message)
                }
            })
    }
}
