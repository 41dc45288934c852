/*
 * Replaces a placeholder Authorization header with a Bearer token read from stored preferences,
 * and strips marker fields from form bodies. Requests without that header pass through untouched,
 * so an API method opts in by declaring the header, and HEADER gives its Retrofit form. GET, PUT
 * and DELETE only have the header swapped; a POST whose body is a FormBody also has that body
 * rebuilt.
 */
package com.evlerex.partner.http.configuration;

import com.evlerex.partner.util.PreferenceUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public class InsertSignInterceptor implements Interceptor {

    public static final String HEADER = "Authorization: 1";
    private static final String HEADER_NAME = "Authorization";

    public static final String FIELD_EMPTY = "__empty_field__"; //当使用@Field请求参数时,某个参数不需要时,那么传输这个key 来解决部分参数为空的请求
    public static final String FIELD_EMPTY_VALUE = "__empty_field_value__";


    /**
     * Copies fields with their already-encoded names and values, so nothing is encoded twice. Only
     * the decoded field name is compared, so a=1, __empty_field__=x, b=2 becomes a=1&b=2.
     */
    private static FormBody.Builder newFormBodyBuilderAndFilterEmpty(FormBody oldFormBody){
        FormBody.Builder newFormBodyBuilder = new FormBody.Builder();
        for (int i = 0; i < oldFormBody.size(); ++i){
            if (!FIELD_EMPTY.equals(oldFormBody.name(i))){
                newFormBodyBuilder.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i));
            }
        }

        return newFormBodyBuilder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        // Any value of the header triggers the swap. Other methods, such as PATCH or HEAD, keep
        // the placeholder value.
        if (oldRequest.header(HEADER_NAME) != null) { // Token

            // 添加Token
            String token = "Bearer " + PreferenceUtils.getString("TOKEN");
            String method = oldRequest.method();

            if ("GET".equals(method)){
                // 添加Token
                HttpUrl url = oldRequest.url().newBuilder().build();
                // removeHeader must come before addHeader, because addHeader appends and would
                // otherwise send the placeholder and the token together. The URL rebuilt above is
                // the same URL.
                oldRequest = oldRequest.newBuilder()
                        .removeHeader(HEADER_NAME)
                        .addHeader(HEADER_NAME, token)
                        .url(url)
                        .build();
            } else if ("POST".equals(method)){

                if (oldRequest.body() instanceof FormBody){ // 无附件的POST请求

                    FormBody oldFormBody = (FormBody) oldRequest.body();
                    // Marker fields are removed only on this path. Multipart and other POST bodies
                    // keep whatever they contain.
                    FormBody newFormBody = newFormBodyBuilderAndFilterEmpty(oldFormBody).build();
                    oldRequest = oldRequest.newBuilder()
                            .removeHeader(HEADER_NAME)
                            .addHeader(HEADER_NAME, token)
                            .post(newFormBody)
                            .build();
                } else if (oldRequest.body() instanceof MultipartBody){ // 拥有附件的POST请求
                    // The multipart body is re-attached unchanged, keeping its boundary and parts.
                    oldRequest = oldRequest.newBuilder()
                            .removeHeader(HEADER_NAME)
                            .addHeader(HEADER_NAME, token)
                            .post(oldRequest.body())
                            .build();
                } else {
                    oldRequest = oldRequest.newBuilder()
                            .removeHeader(HEADER_NAME)
                            .addHeader(HEADER_NAME, token)
                            .post(oldRequest.body())
                            .build();
                }

            } else if ("PUT".equals(method)){
                // 添加Token
                HttpUrl url = oldRequest.url().newBuilder().build();
                oldRequest = oldRequest.newBuilder()
                        .removeHeader(HEADER_NAME)
                        .addHeader(HEADER_NAME, token)
                        .url(url)
                        .build();
            } else if ("DELETE".equals(method)){
                HttpUrl url = oldRequest.url().newBuilder().build();
                oldRequest = oldRequest.newBuilder()
                        .removeHeader(HEADER_NAME)
                        .addHeader(HEADER_NAME, token)
                        .url(url)
                        .build();
            }
        }

        // Proceeds with the rewritten request when the header was present, otherwise with the
        // original one.
        return chain.proceed(oldRequest);
    }

}
