/*
 * Chooses the text to show for an API result code and hands it to L.t. Listed codes get a fixed
 * message and ignore the caller's msg. CODE_PARAMETER_ERROR and any code not listed pass msg
 * through as given. The class holds no state, so show can be called wherever a code and a message
 * are at hand.
 */
package com.evlerex.partner.http.configuration;

import com.evlerex.partner.util.L;

public class CodeErrorShowException {

    public static void show(int code, String msg){
        // Example: show(1010, "x") shows the fixed CODE_CODE_ERROR text and drops "x", while
        // show(1999, "x") falls to the default branch and shows "x".
        switch (code){
            // !!!配置返回的错误码提示信息
            case ApiException.CODE_PARAMETER_ERROR:
                t(msg);
                break;
            case ApiException.CODE_ACCOUNT_PASSWORD_ERROR:
                t("账号或密码不正确");
                break;
            case ApiException.CODE_PHONE_UNREGISTERED:
                t("该手机号未注册,请重新输入");
                break;
            case ApiException.CODE_PHONE_REGISTERED:
                t("该手机号已被注册");
                break;
            case ApiException.CODE_ENTERED_PASSWORDS_DIFFER:
                t("两次密码不一致");
                break;
            case ApiException.CODE_NAME_ALREADY_EXISTS:
                t("昵称已被占用");
                break;
            case ApiException.CODE_CODE_ERROR:
                t("验证码错误");
                break;
            case ApiException.CODE_CODE_PAST_DUE:
                t("验证码过期");
                break;
            case ApiException.CODE_CODE_REPETITION:
                t("验证码重复发送");
                break;
            case ApiException.CODE_PASSWORD_ERROR:
                t("密码错误");
                break;
            case ApiException.CODE_MAIL_ALREADY_EXISTS:
                t("邮箱已被使用");
                break;
            case ApiException.CODE_IDENTITY_CARD_ALREADY_EXISTS:
                t("该身份证已被认证");
                break;
            case ApiException.CODE_PICTURE_FORMAT_ERROR:
                t("图片大小或格式不正确");
                break;
            case ApiException.CODE_PICTURE_BIG:
                t("图片大小不得高于3M");
                break;
            // BLACK_LIST (500) uses the same message text as the four token and other-login codes
            // further down.
            case ApiException.BLACK_LIST:
                t("登录失效，重新登录");
                break;
            case ApiException.CODE_OPERATION_FAILURE:
                t("操作失败");
                break;
            case ApiException.CODE_BANK_INCORRECT:
                t("银行名有误");
                break;
            case ApiException.CODE_WAIT:
                t("已将订单入库等待匹配!");
                break;
            case ApiException.CODE_BANK_NUM_INCORRECT:
                t("银行卡号码不规范");
                break;
            // Stacked labels: each of these four codes falls through to the one shared message.
            case ApiException.CODE_OTHER_LOGIN:
            case ApiException.CODE_NO_TOKEN:
            case ApiException.CODE_TOKEN_ERROR:
            case ApiException.CODE_TOKEN_PAST_DUE:
                t("登录失效，重新登录");
                break;
            // Unlisted codes, CODE_OK and CODE_PAY_PASSWORD_NOT_SET among them, show the caller's
            // msg unchanged.
            default:
                t(msg);
                break;
        }
    }

    /**
     * Single outlet for every message that show produces, so how messages are displayed can be
     * changed here alone.
     */
    public static void t(String message){
        L.t(message);
    }

}
