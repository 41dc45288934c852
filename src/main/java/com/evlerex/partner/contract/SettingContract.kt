/*
 * Contract for settings. The presenter lists a user's hotels filtered by a state string, adds and
 * deletes hotels, adds rooms, lists investors and uploads files. fileUpload and upLoadSuccess both
 * take a type Int, so an upload result can be matched to its request.
 */
package com.evlerex.partner.contract

import com.evlerex.partner.base.BaseMvpPresenter
import com.evlerex.partner.base.BaseMvpView
import com.evlerex.partner.bean.FileUploadBean
import com.evlerex.partner.bean.HotelListInfo
import com.evlerex.partner.bean.RoomBean
import com.evlerex.partner.bean.UserInfo

interface SettingContract {
    interface SettingView:BaseMvpView{
        fun setHotelList(data: HotelListInfo)

        fun upLoadSuccess(data: FileUploadBean, type: Int)

        fun setInvestorList(data: MutableList<UserInfo>)
    }


    abstract class SettingPresenter:BaseMvpPresenter<SettingView>(){

        abstract fun getHotelList(userId: Long,state:String)
        abstract fun addHotel(hotelBean:HotelListInfo.HotelBean)
        abstract fun deleteHotel(hotelId:Long)
        abstract fun fileUpload(file: String, type: Int)
        abstract fun getInvestorList(userId: Long)
        abstract fun addHotelRoom(roomBean: RoomBean)

    }
}
