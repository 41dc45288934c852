/*
 * Wraps the list of RoomBean rows; rows stays null until set.
 */
package com.evlerex.partner.bean;

import java.util.List;

public class HotelRoomsBean  {
    private List<RoomBean> rows;

    public List<RoomBean> getRows() {
        return rows;
    }

    public void setRows(List<RoomBean> rows) {
        this.rows = rows;
    }

}
