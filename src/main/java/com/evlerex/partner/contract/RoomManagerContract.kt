/*
 * Room manager contract: the presenter lists a hotel's rooms and deletes a room by id, and the
 * view gets either the list or a success callback.
 */
package com.evlerex.partner.contract

import com.evlerex.partner.base.BaseMvpPresenter
import com.evlerex.partner.base.BaseMvpView
import com.evlerex.partner.bean.RoomBean

interface RoomManagerContract {
    interface RoomView:BaseMvpView{
        fun setRooms(data: MutableList<RoomBean>)
        fun success()
    }




    abstract class RoomManagerPresenter:BaseMvpPresenter<RoomView>(){
        abstract fun deleteRoom(roomId: Long)
        abstract fun getRooms(hotelId: Long)


    }
}
