/*
 * Holds the signed-in user's profile as one app-scoped object that is mirrored to
 * SharedPreferences as JSON. The constructor loads the stored JSON through DefaultPrefManager and
 * copies each exposed field. When nothing is stored, it resets every field to empty strings and a
 * zero bank id. Every setter and save method updates its field and then rewrites the whole JSON
 * record, so memory and storage stay in step. Only @Expose fields are serialized, which keeps the
 * preference manager and Gson references out of the stored record.
 */
package com.evlerex.partner.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.evlerex.partner.data.pref.DefaultPrefManager;

import javax.inject.Inject;

@AppScope
public class User {

    private DefaultPrefManager mPref;

    private Gson mGson;

    @Expose
    private String account;

    @Expose
    private String password;

    @Expose
    private String phoneNo;

    @Expose
    private String realName;

    @Expose
    private int bankId;

    @Expose
    private String bankName;

    @Expose
    private String bankNum;

    @Expose
    private String userId;

    @Expose
    private String nickName;

    @Expose
    private String token;

    @Expose
    private String mail;

    @Expose
    private String headImg;

    @Inject
    User(DefaultPrefManager pref) {
        mPref = pref;
        // This private Gson skips fields without @Expose; without that filter, toJson(this) would
        // also walk mPref and mGson.
        mGson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        // Must run after mPref and mGson are assigned, since reading uses both.
        readFromDisk();
    }

    /**
     * 从本地读取User
     */
    private void readFromDisk() {
        String userStr = mPref.getUserJson();
        // getUserJson returns "" when the key is unset, so an empty string means no stored user.
        if (TextUtils.isEmpty(userStr)) {
            resetToDefault();
        } else {
            // The parsed User is only a carrier: its exposed fields are copied into this instance
            // one by one. Adding a persisted field therefore means marking it @Expose and adding
            // it here and in resetToDefault.
            User user = mGson.fromJson(userStr, User.class);
            this.account = user.account;
            this.password = user.password;
            this.userId = user.userId;
            this.nickName = user.nickName;
            this.phoneNo = user.phoneNo;
            this.token = user.token;
            this.mail = user.mail;
            this.headImg = user.headImg;
            this.realName = user.realName;
            this.bankId = user.bankId;
            this.bankName = user.bankName;
            this.bankNum = user.bankNum;
        }
    }

    public void saveUser(String account, String password, String userId, String nickName, String phoneNo, String accessToken, String email, String headImg) {
        this.userId = userId;
        this.nickName = nickName;
        this.phoneNo = phoneNo;
        this.password = password;
        this.account = account;
        // Adds a "Bearer " prefix, so "abc" is stored as "Bearer abc"; setToken stores its
        // argument as given, without the prefix.
        this.token = "Bearer " + accessToken;
        this.headImg = headImg;
        this.mail = email;

        saveToDisk();
    }

    public void saveHeadImg(String headImg) {
        this.headImg = headImg;
        saveToDisk();
    }

    public void saveAccount(String account) {
        this.account = account;
        saveToDisk();
    }

    public void setToken(String token){
        this.token = token;
        saveToDisk();
    }

    public void savePasssword(String password) {
        this.password = password;
        saveToDisk();
    }

    public boolean isLogin() {
        // Counts as logged in only when both the token and the phone number are non-empty;
        // clearUser makes this false.
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(phoneNo);

    }

    private void saveToDisk() {
        // Serializes the whole object each time, so changing one field rewrites the complete
        // record through an apply() write.
        String userStr = mGson.toJson(this);
        mPref.setUserJson(userStr);
    }

    public String getLanguage() {
        // Reads the "language" key from the same default preferences file and returns "" when it
        // is unset.
        return mPref.getKeyString("language");
    }

    public void clearUser() {
        // Saving after the reset stores an all-empty record instead of removing the key; a later
        // readFromDisk then takes the copy branch and loads those empty values.
        resetToDefault();
        saveToDisk();
    }

    private void resetToDefault() {
        this.account = "";
        this.password = "";
        this.realName = "";
        this.bankId = 0;
        this.bankName = "";
        this.bankNum = "";
        this.userId = "";
        this.nickName = "";
        this.phoneNo = "";
        this.token = "";
        this.mail = "";
        this.headImg = "";
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        saveToDisk();
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
        saveToDisk();
    }

    public String getToken() {
        return token;
    }

    public String getMail() {
        return mail;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getPassword() {
        return password;
    }

    public String getAccount() {
        return account;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
        saveToDisk();
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
        saveToDisk();
    }

    public String getBankNum() {
        return bankNum;
    }

    public void setBankNum(String bankNum) {
        this.bankNum = bankNum;
        saveToDisk();
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
        saveToDisk();
    }

    public void setUserId(String userId) {
        this.userId = userId;
        saveToDisk();
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
        saveToDisk();
    }
}
