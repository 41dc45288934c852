/*
 * Gson model of an investor's identity and bank details, plus a nested RelationShip that carries a
 * partner id. Every field has a getter and a setter, so an instance can be built field by field as
 * well as read from JSON.
 */
package com.evlerex.partner.bean;

import com.google.gson.annotations.SerializedName;

public class InvestorBean {
    @SerializedName("realName")
    private String realName;
    /**
     * No annotation, so Gson binds it to the key "phonenumber" spelled exactly like the field.
     */
    private String phonenumber;
    @SerializedName("idCard")
    private String idCard;
    @SerializedName("bankCard")
    private String bankCard;
    @SerializedName("bankName")
    private String bankName;
    /**
     * Bound by field name to the key "relationship". It is null unless it was set or present in
     * the JSON, so check getRelationship() before calling getPartnerId().
     */
    private RelationShip relationship;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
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

    public RelationShip getRelationship() {
        return relationship;
    }

    public void setRelationship(RelationShip relationship) {
        this.relationship = relationship;
    }

    /**
     * Links the investor to the partner who adds it.
     */
    public static class RelationShip {
        /**
         * Boxed Long, so it stays null when absent instead of reading 0.
         */
        @SerializedName("partnerId")
        private Long partnerId;

        public Long getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(Long partnerId) {
            this.partnerId = partnerId;
        }
    }
}
