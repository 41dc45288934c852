/*
 * Implements AppComponent by wiring AppModule factories and constructor factories into providers,
 * once, during construction. The Builder requires an AppModule, and build() passes it to the
 * private constructor. initialize() then wraps every factory in DoubleCheck, so every get() after
 * the first returns the same instance. Providers that depend on others receive them as arguments,
 * so dependencies must be assigned before their dependents. Each public accessor just delegates to
 * its cached provider.
 */
package com.evlerex.partner.data;

import android.content.Context;

import com.google.gson.Gson;
import com.evlerex.partner.data.pref.DefaultPrefManager;
import com.evlerex.partner.data.pref.DefaultPrefManager_Factory;
import com.evlerex.partner.data.pref.UserPerfManager;
import com.evlerex.partner.data.pref.UserPerfManager_Factory;
import com.evlerex.partner.http.AppModule;
import com.evlerex.partner.http.AppModule_ProvideAsyncBpServiceFactory;
import com.evlerex.partner.http.AppModule_ProvideIoBpServiceFactory;
import com.evlerex.partner.http.AppModule_ProvidesBpServiceFactory;
import com.evlerex.partner.http.AppModule_ProvidesContextFactory;
import com.evlerex.partner.http.AppModule_ProvidesGsonFactory;
import com.evlerex.partner.http.AppModule_ProvidesOkHttpClientFactory;
import com.evlerex.partner.http.AppModule_ProvidesOtherBpServiceFactory;
import com.evlerex.partner.http.api.BpService;
import com.evlerex.partner.http.api.OtherService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider field is assigned once in initialize and stays null before that.
   */
  private Provider<Context> providesContextProvider;

  private Provider<OkHttpClient> providesOkHttpClientProvider;

  private Provider<Gson> providesGsonProvider;

  private Provider<BpService> providesBpServiceProvider;

  private Provider<OtherService> providesOtherBpServiceProvider;

  private Provider<BpService> provideAsyncBpServiceProvider;

  private Provider<BpService> provideIoBpServiceProvider;

  private Provider<DefaultPrefManager> defaultPrefManagerProvider;

  private Provider<User> userProvider;

  private Provider<UserPerfManager> userPerfManagerProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: the BpService factories take the OkHttpClient and Gson providers, and the
   * preference managers take the Context provider, so those fields must be set first or null
   * providers would be captured. Nothing is built yet; each factory runs on its first get().
   */
  private void initialize(final Builder builder) {
    this.providesContextProvider =
        DoubleCheck.provider(AppModule_ProvidesContextFactory.create(builder.appModule));
    this.providesOkHttpClientProvider =
        DoubleCheck.provider(AppModule_ProvidesOkHttpClientFactory.create(builder.appModule));
    this.providesGsonProvider =
        DoubleCheck.provider(AppModule_ProvidesGsonFactory.create(builder.appModule));
    // The default, async and io BpService bindings share the same client and Gson providers, but
    // each sits in its own DoubleCheck and is cached separately.
    this.providesBpServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvidesBpServiceFactory.create(
                builder.appModule, providesOkHttpClientProvider, providesGsonProvider));
    this.providesOtherBpServiceProvider =
        DoubleCheck.provider(AppModule_ProvidesOtherBpServiceFactory.create(builder.appModule));
    this.provideAsyncBpServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideAsyncBpServiceFactory.create(
                builder.appModule, providesOkHttpClientProvider, providesGsonProvider));
    this.provideIoBpServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideIoBpServiceFactory.create(
                builder.appModule, providesOkHttpClientProvider, providesGsonProvider));
    this.defaultPrefManagerProvider =
        DoubleCheck.provider(
            DefaultPrefManager_Factory.create(providesContextProvider));
    // User depends on DefaultPrefManager, so the first getUser() also builds that manager and its
    // Context and reuses the same cached manager instance.
    this.userProvider =
        DoubleCheck.provider(
            User_Factory.create(defaultPrefManagerProvider));
    this.userPerfManagerProvider =
        DoubleCheck.provider(
            UserPerfManager_Factory.create(providesContextProvider));
  }

  @Override
  public Context getContext() {
    return providesContextProvider.get();
  }

  @Override
  public OkHttpClient getOkHttpClient() {
    return providesOkHttpClientProvider.get();
  }

  @Override
  public Gson getGson() {
    return providesGsonProvider.get();
  }

  @Override
  public BpService getBpService() {
    return providesBpServiceProvider.get();
  }

  @Override
  public OtherService getOtherBpService() {
    return providesOtherBpServiceProvider.get();
  }

  @Override
  public BpService getAsyncBpService() {
    return provideAsyncBpServiceProvider.get();
  }

  @Override
  public BpService getIoBpService() {
    return provideIoBpServiceProvider.get();
  }

  @Override
  public User getUser() {
    return userProvider.get();
  }

  @Override
  public DefaultPrefManager getDefaultPrefManager() {
    return defaultPrefManagerProvider.get();
  }

  @Override
  public UserPerfManager getUserPerfManager() {
    return userPerfManagerProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public AppComponent build() {
      // Fails fast when appModule() was never called, because every module factory needs it.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module is rejected here, at the call site, rather than surfacing later in build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
