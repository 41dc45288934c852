/*
 * Holder for MessageBean, a Gson model of one notice whose only field is its noticeContent text.
 */
package com.evlerex.partner.bean;

import com.google.gson.annotations.SerializedName;

public class MessageList {

    public static class MessageBean {
        @SerializedName("noticeContent")
        private String noticeContent;

        public String getNoticeContent() {
            return noticeContent;
        }
    }
}
