/*
 * Read-only Gson model of one hotel's total partner profit, together with that hotel's id, name
 * and logo.
 */
package com.evlerex.partner.bean;

import com.google.gson.annotations.SerializedName;

public class HotelProfitBean {
    @SerializedName("hotelId")
    private Long hotelId;
    @SerializedName("hotelName")
    private String hotelName;
    @SerializedName("hotelLogo")
    private String hotelLogo;
    /**
     * Primitive float, so an absent value reads 0. A float keeps about seven significant decimal
     * digits.
     */
    @SerializedName("totalPartnerProfit")
    private float totalPartnerProfit;

    public Long getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getHotelLogo() {
        return hotelLogo;
    }

    public float getTotalPartnerProfit() {
        return totalPartnerProfit;
    }
}
