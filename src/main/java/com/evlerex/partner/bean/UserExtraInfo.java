/*
 * Gson model of a user's extra account data: a user id, a bank card and a bank name, all settable,
 * plus a profit share that can only be read.
 */
package com.evlerex.partner.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Also sent as the body of dss/userExtra/updateUserExtra.
 */
public class UserExtraInfo {
    /**
     * Boxed Long, so it is null when absent, unlike hotelProfit.
     */
    @SerializedName("userId")
    private Long userId;
    @SerializedName("bankCard")
    private String bankCard;
    @SerializedName("bankName")
    private String bankName;
    /**
     * The partner's profit share. Primitive, so it reads 0 when absent.
     */
    @SerializedName("hotelProfit")
    private float hotelProfit;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * No setter exists. An instance built with new and the setters therefore carries 0 here when
     * serialized.
     */
    public float getHotelProfit() {
        return hotelProfit;
    }
}
