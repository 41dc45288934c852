package com.evlerex.partner.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The partner's profile, and also one investor row of the investor list, where hotelProfit is the
 * investor's summed profit.
 */
public class UserInfo {
    @SerializedName("userId")
    private Long userId;
    private String phonenumber;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("realName")
    private String realName;
    private String avatar;
    @SerializedName("hotelProfit")
    private float hotelProfit;

    public Long getUserId() {
        return userId;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public float getHotelProfit() {
        return hotelProfit;
    }
}
