package com.evlerex.partner.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Room counts by state, as listed for hotel/bill/list. No caller reads them yet.
 */
public class HotelBillListInfo {
    @SerializedName("freeRoom")
    private int freeRoom;
    private int temporary;
    private int reserve;
    private int check;
    private int refund;
    private int repair;
    private int self;
}
