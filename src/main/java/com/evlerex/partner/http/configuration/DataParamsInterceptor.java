/*
 * Passes every request on to the next interceptor unchanged. The helper serializes a String
 * through the app's shared Gson, which yields a quoted, escaped JSON string literal: a"b becomes
 * "a\"b".
 */
package com.evlerex.partner.http.configuration;

import com.google.gson.Gson;
import com.evlerex.partner.App;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DataParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request oldRequest = chain.request();

        return chain.proceed(oldRequest);
    }

    private String toEncodedJson(String object) throws UnsupportedEncodingException {
        Gson gson = App.app().getGson();
        return gson.toJson(object);
    }

}
