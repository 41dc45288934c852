/*
 * Gson model of a hotel list response. The list sits under the JSON key "row", and each entry is a
 * HotelBean holding an id, a name, two images, a four-part address, the owning user id, a status
 * and a room count. The id and room count have only getters. Every other field can also be set.
 */
package com.evlerex.partner.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotelListInfo {
    /**
     * With no SerializedName, Gson binds this to the JSON key spelled like the field. It stays
     * null when that key is absent, so check it before iterating.
     */
    private List<HotelBean> row;

    public List<HotelBean> getRow() {
        return row;
    }

    public static class HotelBean {
        /**
         * Boxed Long, so a missing id stays null instead of 0. Unboxing it without a check throws
         * NullPointerException.
         */
        @SerializedName("hotelId")
        private Long hotelId;
        @SerializedName("hotelName")
        private String hotelName;
        @SerializedName("hotelImg")
        private String hotelImg;
        @SerializedName("hotelLogo")
        private String hotelLogo;
        /**
         * The address is kept as four separate strings, from province down to the detail line, and
         * nothing here joins them.
         */
        @SerializedName("addressProvince")
        private String addressProvince;
        @SerializedName("addressCity")
        private String addressCity;
        @SerializedName("addressArea")
        private String addressArea;
        @SerializedName("addressDetail")
        private String addressDetail;
        /**
         * Boxed like hotelId, so it is null when the response leaves it out.
         */
        @SerializedName("userId")
        private Long userId;
        /**
         * No annotation, so Gson reads it from the key "status" by field name. It is kept as text,
         * not a number.
         */
        private String status;
        /**
         * Primitive int, so an absent count reads 0. It has no setter.
         */
        @SerializedName("totalRoom")
        private int totalRoom;

        public Long getHotelId() {
            return hotelId;
        }

        public String getHotelName() {
            return hotelName;
        }

        public void setHotelName(String hotelName) {
            this.hotelName = hotelName;
        }

        public String getHotelImg() {
            return hotelImg;
        }

        public void setHotelImg(String hotelImg) {
            this.hotelImg = hotelImg;
        }

        public String getHotelLogo() {
            return hotelLogo;
        }

        public void setHotelLogo(String hotelLogo) {
            this.hotelLogo = hotelLogo;
        }

        public String getAddressProvince() {
            return addressProvince;
        }

        public void setAddressProvince(String addressProvince) {
            this.addressProvince = addressProvince;
        }

        public String getAddressCity() {
            return addressCity;
        }

        public void setAddressCity(String addressCity) {
            this.addressCity = addressCity;
        }

        public String getAddressArea() {
            return addressArea;
        }

        public void setAddressArea(String addressArea) {
            this.addressArea = addressArea;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getTotalRoom() {
            return totalRoom;
        }
    }
}
