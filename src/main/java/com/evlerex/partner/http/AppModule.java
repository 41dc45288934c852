/*
 * Supplies the app's networking objects to the dependency graph: one OkHttpClient and one Gson
 * feed three BpService instances that differ only in how their RxJava observables run the call.
 * All three come from the same Retrofit builder recipe, so they share the base URL, converters and
 * client. OtherService is built apart from that graph on its own bare client and default Gson, and
 * its static builder can be called without a module instance.
 */
package com.evlerex.partner.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.DateTypeAdapter;
import com.evlerex.partner.data.AppScope;
import com.evlerex.partner.http.api.Api;
import com.evlerex.partner.http.api.BpService;
import com.evlerex.partner.http.api.OtherService;
import com.evlerex.partner.http.configuration.DataParamsInterceptor;
import com.evlerex.partner.http.configuration.DateFieldConverterFactory;
import com.evlerex.partner.http.configuration.ErrorProcessInterceptor;
import com.evlerex.partner.http.configuration.GsonParamsConverterFactory;
import com.evlerex.partner.http.configuration.InsertSignInterceptor;
import com.evlerex.partner.http.configuration.LowerCaseFieldNamingStrategy;

import dagger.Module;
import dagger.Provides;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@Module
public class AppModule {

    /**
     * Static, so each new AppModule replaces the context for every instance; providesContext
     * returns whichever context was passed last.
     */
    private static Context mContext;

    public AppModule(Context context) {
        AppModule.mContext = context;
    }

    @AppScope
    @Provides
    Context providesContext() {
        return mContext;
    }

    @AppScope
    @Provides
    OkHttpClient providesOkHttpClient() {

        // Application interceptors run in the order added, so the logger at the end records the
        // request after the error, sign and data interceptors have acted on it, and responses pass
        // back through them in reverse order.
        return new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new ErrorProcessInterceptor())
                .addInterceptor(new InsertSignInterceptor())
                .addInterceptor(new DataParamsInterceptor())
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .build();
    }


    @AppScope
    @Provides
    Gson providesGson() {
        // This Gson is also handed to both Gson-based converter factories, so its field naming and
        // Date handling shape request bodies as well as parsed responses.
        return new GsonBuilder()
                .setFieldNamingStrategy(new LowerCaseFieldNamingStrategy())
                .registerTypeAdapterFactory(DateTypeAdapter.FACTORY)
                .create();
    }

    @AppScope
    @Provides
    BpService providesBpService(OkHttpClient client, Gson gson) {
        // create() runs the HTTP call synchronously on whichever thread subscribes.
        return newBpServiceRetrofitBuilder(client, gson)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(BpService.class);
    }

    @AppScope
    @Named(BpService.ASYNC)
    @Provides
    BpService provideAsyncBpService(OkHttpClient client, Gson gson) {
        // createAsync() enqueues the call, so it runs on OkHttp's dispatcher threads instead of
        // the subscriber's.
        return newBpServiceRetrofitBuilder(client, gson)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build().create(BpService.class);
    }

    @AppScope
    @Named(BpService.IO)
    @Provides
    BpService provideIoBpService(OkHttpClient client, Gson gson) {
        // Subscription moves onto the RxJava io scheduler, so callers need not add subscribeOn
        // themselves.
        return newBpServiceRetrofitBuilder(client, gson)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build().create(BpService.class);
    }

    private Retrofit.Builder newBpServiceRetrofitBuilder(OkHttpClient client, Gson gson) {
        // Retrofit uses the first converter factory that accepts a type. Scalars come first, so
        // String and primitive bodies bypass Gson. Gson's factory accepts every body type, so the
        // two later factories only matter where it declines, such as query, field and path values.
        return new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(DateFieldConverterFactory.create())
                .addConverterFactory(GsonParamsConverterFactory.create(gson))
                .client(client);
    }

    private static OtherService otherService;

    /**
     * The client has only body logging and connection retry, with none of the app interceptors or
     * timeouts, and Gson keeps default settings rather than using the shared instance.
     */
    public static OtherService newKLingdRetrofitBuilder() {
        // the built service is returned without being stored in the field
        OtherService service = otherService;
        if (service == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                    .retryOnConnectionFailure(true);
            service = new Retrofit.Builder()
                    .baseUrl(Api.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(builder.build())
                    .build()
                    .create(OtherService.class);
        }
        return service;
    }

    @AppScope
    @Provides
    OtherService providesOtherBpService() {
        return newKLingdRetrofitBuilder();
    }
}
