/*
 * Carries a numeric result code and a display message for a failed API call as an IOException, so
 * it can be thrown through OkHttp interceptors and Retrofit converters whose methods declare
 * IOException. The constants name the codes that CodeErrorShowException switches on to pick the
 * text it shows. Both the code and the message can be changed after construction through the
 * setters.
 */
package com.evlerex.partner.http.configuration;

import android.content.Context;

import com.evlerex.partner.util.Utils;

import java.io.IOException;

public class ApiException extends IOException {
    /**
     * Result code. The no-argument constructor sets it to CODE_OPERATION_FAILURE (4001).
     */
    private int mCode;
    /**
     * Default display message. It is kept whenever a constructor without a msg argument is used.
     */
    private String mMsg = "未知错误";
    /**
     * Looked up from Utils once for each instance, as each ApiException is created.
     */
    private Context mContext = Utils.getContext();

    public static final int CODE_OK = 200;
    public static final int CODE_NO_TOKEN = 1001;
    public static final int CODE_TOKEN_ERROR = 1002;
    public static final int CODE_TOKEN_PAST_DUE = 1003;
    public static final int CODE_PARAMETER_ERROR = 1004;

    public static final int CODE_ACCOUNT_PASSWORD_ERROR = 1005;
    public static final int CODE_PHONE_UNREGISTERED = 1006;
    public static final int CODE_PHONE_REGISTERED = 1007;
    public static final int CODE_ENTERED_PASSWORDS_DIFFER = 1008;
    public static final int CODE_NAME_ALREADY_EXISTS = 1009;
    public static final int CODE_CODE_ERROR = 1010;
    public static final int CODE_CODE_PAST_DUE = 1011;
    public static final int CODE_CODE_REPETITION = 1012;
    public static final int CODE_PASSWORD_ERROR = 1013;
    public static final int CODE_MAIL_ALREADY_EXISTS = 1014;
    public static final int CODE_IDENTITY_CARD_ALREADY_EXISTS = 1015;
    public static final int CODE_PICTURE_FORMAT_ERROR = 1016;
    public static final int CODE_PAY_PASSWORD_NOT_PASS = 1031;
    public static final int CODE_1032 = 1032;
    public static final int CODE_PLEASE_PRIMARY_AUTH = 1033;
    public static final int CODE_PAY_PASSWORD_NOT_SET = 1034;
    public static final int CODE_BANK_UNBINDING = 1043;
    public static final int CODE_BANK_INCORRECT = 1044;
    public static final int CODE_1040 = 1040;
    public static final int CODE_BANK_NUM_INCORRECT = 1048;
    public static final int CODE_WAIT = 3013;
    public static final int CODE_PICTURE_BIG = 10167;
    public static final int CODE_OPERATION_FAILURE = 4001;
    public static final int CODE_OTHER_LOGIN = 4002;
    public static final int CODE_NOT_RECEIVER_MY = 1060;
    public static final int CODE_AFTER_15 = 1066;
    public static final int CODE_UNTREATED_ORDERS = 1065;

    public static final int BLACK_LIST = 500;

    public static final int CODE_VERSION_DIFFERENT = 6000;

    /**
     * The IOException message stays null here while getMsg still returns the default text, so
     * callers should read getMsg rather than getMessage.
     */
    public ApiException(int code) {
        super();
        mCode = code;
    }

    public ApiException(int code, String msg) {
        super(msg);
        mCode = code;
        mMsg = msg;
    }

    public ApiException() {
        this(CODE_OPERATION_FAILURE);
    }

    /**
     * Throwable(Throwable) makes getMessage return the cause's toString(), while mMsg keeps the
     * default. For example, wrapping a SocketTimeoutException gives getMessage the class name plus
     * that exception's text, but getMsg still returns the default.
     */
    public ApiException(int code, Throwable throwable) {
        super(throwable);
        mCode = code;
    }

    public ApiException(int code, String msg, Throwable throwable) {
        super(msg, throwable);
        mCode = code;
        mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }
}
