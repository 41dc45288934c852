/*
 * Contract for the personal centre. The presenter sends feedback with an optional image, updates
 * the head image, password and extra user info, and uploads a file. The view has two upload
 * callbacks: one takes the FileUploadBean result and the other takes nothing.
 */
package com.evlerex.partner.contract

import com.evlerex.partner.base.BaseMvpPresenter
import com.evlerex.partner.base.BaseMvpView
import com.evlerex.partner.bean.FileUploadBean
import com.evlerex.partner.bean.UserExtraInfo

interface PersonCenterContract {
    interface PersonView:BaseMvpView{
      fun upLoadSuccess(data:FileUploadBean)
        fun uploadSuccess()

    }
    abstract class PersonCenterPresenter: BaseMvpPresenter<PersonCenterContract.PersonView>() {

        abstract fun feedback(content: String, img: String?, contactType: String)
        abstract fun updateHeadImg(file: String)
        abstract fun updatePassword(newPassword: String, oldPassword: String)
        abstract fun updateUserExtra(userExtraInfo: UserExtraInfo)
        abstract fun fileUpload(file: String)

    }
}
