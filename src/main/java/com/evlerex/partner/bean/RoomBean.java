/*
 * Holds one room's row as mapped by Gson: identifiers for the room, its type, hotel, investor and
 * user, the room's name, number, area and price, its status and delete flag, a MAC string and its
 * profit figures for hotel, investor, partner, system and total partner profit. Getters and
 * setters only read and write the fields, with no checks or derived values.
 */
package com.evlerex.partner.bean;

import com.google.gson.annotations.SerializedName;

public class RoomBean {
    /**
     * Profit and price figures are primitive float, so a key missing from the JSON leaves 0 rather
     * than null, and a real zero cannot be told apart from an absent value.
     */
    @SerializedName("totalPartnerProfit")
    private float totalPartnerProfit;

    /**
     * Ids are boxed Long, so they are null when absent, and unboxing a null id to long throws
     * NullPointerException.
     */
    @SerializedName("hotelId")
    private Long hotelId;

    @SerializedName("hotelProfit")
    private float hotelProfit;

    @SerializedName("investorId")
    private Long investorId;

    @SerializedName("investorProfit")
    private float investorProfit;

    @SerializedName("partnerProfit")
    private float partnerProfit;

    @SerializedName("roomArea")
    private String roomArea;

    @SerializedName("roomId")
    private Long roomId;

    @SerializedName("roomName")
    private String roomName;

    @SerializedName("roomNumber")
    private String roomNumber;

    @SerializedName("roomPrice")
    private float roomPrice;

    @SerializedName("roomTypeId")
    private Long roomTypeId;

    @SerializedName("systemProfit")
    private float systemProfit;

    /**
     * Status and isDelete stay raw strings; no conversion or validation happens here, so any value
     * the JSON sends is stored as is.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("isDelete")
    private String isDelete;

    public String getInvestorName() {
        return investorName;
    }

    public void setInvestorName(String investorName) {
        this.investorName = investorName;
    }

    /**
     * Declared after its accessors; Gson binds fields by name and annotation, so placement in the
     * class does not matter.
     */
    @SerializedName("investorName")
    private String investorName;


    /**
     * Returns the stored total as is; it is not summed from the per-party profits.
     */
    public float getTotalPartnerProfit() {
        return totalPartnerProfit;
    }

    public void setTotalPartnerProfit(float totalPartnerProfit) {
        this.totalPartnerProfit = totalPartnerProfit;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * mac and userId map like the others; userId is a boxed Long and so null when absent.
     */
    @SerializedName("mac")
    private String mac;
    @SerializedName("userId")
    private Long userId;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getHotelId() {
        return hotelId;
    }

    public void setHotelId(Long hotelId) {
        this.hotelId = hotelId;
    }

    public float getHotelProfit() {
        return hotelProfit;
    }

    public void setHotelProfit(float hotelProfit) {
        this.hotelProfit = hotelProfit;
    }

    public Long getInvestorId() {
        return investorId;
    }

    public void setInvestorId(Long investorId) {
        this.investorId = investorId;
    }

    public float getInvestorProfit() {
        return investorProfit;
    }

    public void setInvestorProfit(float investorProfit) {
        this.investorProfit = investorProfit;
    }

    public float getPartnerProfit() {
        return partnerProfit;
    }

    public void setPartnerProfit(float partnerProfit) {
        this.partnerProfit = partnerProfit;
    }

    public String getRoomArea() {
        return roomArea;
    }

    public void setRoomArea(String roomArea) {
        this.roomArea = roomArea;
    }

    public Long getRoomId() {
        return roomId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public float getRoomPrice() {
        return roomPrice;
    }

    public void setRoomPrice(float roomPrice) {
        this.roomPrice = roomPrice;
    }

    public Long getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(Long roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public float getSystemProfit() {
        return systemProfit;
    }

    public void setSystemProfit(float systemProfit) {
        this.systemProfit = systemProfit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
