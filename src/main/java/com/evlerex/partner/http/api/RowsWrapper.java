/*
 * Gson envelope of a response: a numeric code and a message, a payload of type T under "data", and
 * an image address.
 */
package com.evlerex.partner.http.api;

import com.google.gson.annotations.SerializedName;

public class RowsWrapper<T> {

    /**
     * code and msg carry no annotation, so they bind to JSON keys of the same names. code reads 0
     * when absent.
     */
    private int code;
    private String msg;
    @SerializedName("data")
    private T data;
    /**
     * Set only by the avatar upload.
     */
    @SerializedName("imgUrl")
    private String imgUrl;

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
