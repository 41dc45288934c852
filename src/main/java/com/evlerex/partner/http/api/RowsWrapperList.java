/*
 * Holds a response's code, msg and data list. Gson fills the fields by reflection, and
 * @SerializedName pins data to the JSON key "data" whatever naming strategy is set.
 */
package com.evlerex.partner.http.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RowsWrapperList<T> {


    private int code;
    private String msg;
    @SerializedName("data")
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }
}
