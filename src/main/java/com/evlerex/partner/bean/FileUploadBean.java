package com.evlerex.partner.bean;

import com.google.gson.annotations.SerializedName;

public class FileUploadBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * fileName is the server path (e.g. "/profile/upload/1_a.png") that the app stores and
         * later appends to Api.IMGURL; url is the full address.
         */
        @SerializedName("fileName")
        private String fileName;
        private String url;

        public String getFileName() {
            return fileName;
        }

        public String getUrl() {
            return url;
        }
    }
}
