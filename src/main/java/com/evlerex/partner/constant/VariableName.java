/*
 * Collects the string keys under which user and income values are stored and the integer codes
 * used for requests.
 */
package com.evlerex.partner.constant;

/**
 * @功能描述 保存一些常用的变量的变量名称 防止多次使用
 */
public class VariableName {
    /**
     * Java strings compare case-sensitively, so the mixed spellings here, such as "passWord" and
     * "TOKEN", must be used exactly.
     */
    public static final String ACCOUNT = "account";//存储用户账号
    public static final String PASSWORD = "passWord";//存储密码
    public static final String TOKEN = "TOKEN";//存储token
    public static final String userId = "userId";//存储userId
    public static final String phoneNumber = "phoneNumber";//存储用户手机号
    public static final String headImg = "headImg";//存储头像
    public static final String nickName = "nickName";//存储用户名
    public static final String BANKCARD = "bankCard";//存储用户银行卡账号
    public static final String BANKNAME = "bankName";//存储开户行
    public static final String HOTELPROFIT = "hotelProfit";//酒店分润比例
    public static final String MONTHINCOME = "monthIncome";//本月收益
    public static final String YEARINCOME = "yearIncome";//今年收益
    public static final String FIRST_LAUNCHER = "FIRST_LAUNCHER";//第一次启动APP
    public static final String FIRST_COUNTRY = "FIRST_COUNTRY";
    /**
     * The six integer constants all differ, so any pair can be told apart in one switch.
     */
    public static final int IMG_1 = 1000;
    public static final int IMG_2 = 1001;
    /**
     * REQUEST_YEAR and REQUEST_MONTH are 0 and 1, distinct values a caller can switch on.
     */
    public static final int REQUEST_YEAR = 0;
    public static final int REQUEST_MONTH = 1;
    public static final int REQUEST_CODE_ONE = 10086;
    public static final int REQUEST_CODE_TWO = 10087;
}
