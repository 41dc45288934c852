/*
 * Declares the Dagger component that exposes the app-wide objects built from AppModule: the
 * context, HTTP client, Gson, the API services, and the user and preference state.
 */
package com.evlerex.partner.data;

import android.content.Context;

import com.google.gson.Gson;
import com.evlerex.partner.data.pref.DefaultPrefManager;
import com.evlerex.partner.data.pref.UserPerfManager;
import com.evlerex.partner.http.AppModule;
import com.evlerex.partner.http.api.BpService;
import com.evlerex.partner.http.api.OtherService;

import dagger.Component;

import javax.inject.Named;

import okhttp3.OkHttpClient;

@AppScope
@Component(modules = { AppModule.class })
public interface AppComponent {

    Context getContext();

    OkHttpClient getOkHttpClient();

    Gson getGson();

    BpService getBpService();

    OtherService getOtherBpService();

    // The unnamed, "async" and "io" BpService accessors are separate bindings told apart only by
    // their qualifier.
    @Named("async")
    BpService getAsyncBpService();

    @Named("io")
    BpService getIoBpService();

    User getUser();

    DefaultPrefManager getDefaultPrefManager();

    UserPerfManager getUserPerfManager();


}
