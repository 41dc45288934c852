/*
 * Buffers each response body into a string and returns a copy of the response that carries that
 * string, with status and headers as they were. A main-thread Handler, created in the constructor,
 * lets t show toasts from the background thread that OkHttp runs interceptors on.
 */
package com.evlerex.partner.http.configuration;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.evlerex.partner.App;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ErrorProcessInterceptor implements Interceptor {

    Handler handler;

    public ErrorProcessInterceptor() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        // The body can only be read once, so it is rebuilt from the read string
        ResponseBody responseBody = response.body();
        // Reads the whole body into memory and closes the original body. It decodes with the
        // charset from the content type, or UTF-8 when there is none.
        String responseBodyString = responseBody.string();

        return response.newBuilder()
            .body(ResponseBody.create(responseBody.contentType(), responseBodyString))
            .build();
    }

    public void t(final String message){
        // A Toast must be shown on a Looper thread, so the call is posted to the main looper
        // instead of running on the caller's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(App.app().getContext(), message, Toast.LENGTH_LONG).show();
            }
        });

    }

}
