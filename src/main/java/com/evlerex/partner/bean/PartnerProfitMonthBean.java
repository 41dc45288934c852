/*
 * Carries one month of profit statistics: a month number, a per-hotel bill list and investor,
 * partner and system totals, filled by Gson through the serialized names.
 */
package com.evlerex.partner.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PartnerProfitMonthBean {

    private int month;
    @SerializedName("statisticsBillList")
    private List<HotelProfitBean> statisticsBillList;
    /**
     * Boxed Float, so an absent total stays null and the getters below can return null; unboxing
     * such a value throws NullPointerException.
     */
    @SerializedName("allInvestorProfit")
    private Float allInvestorProfit;
    @SerializedName("allPartnerProfit")
    private Float allPartnerProfit;
    @SerializedName("allSystemProfit")
    private Float allSystemProfit;

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public List<HotelProfitBean> getStatisticsBillList() {
        return statisticsBillList;
    }

    public void setStatisticsBillList(List<HotelProfitBean> statisticsBillList) {
        this.statisticsBillList = statisticsBillList;
    }

    public Float getAllInvestorProfit() {
        return allInvestorProfit;
    }

    public void setAllInvestorProfit(Float allInvestorProfit) {
        this.allInvestorProfit = allInvestorProfit;
    }

    public Float getAllPartnerProfit() {
        return allPartnerProfit;
    }

    public void setAllPartnerProfit(Float allPartnerProfit) {
        this.allPartnerProfit = allPartnerProfit;
    }

    public Float getAllSystemProfit() {
        return allSystemProfit;
    }

    public void setAllSystemProfit(Float allSystemProfit) {
        this.allSystemProfit = allSystemProfit;
    }
}
