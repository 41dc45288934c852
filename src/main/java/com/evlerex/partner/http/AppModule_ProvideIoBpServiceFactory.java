/*
 * Supplies the io-scheduled BpService on demand: get() pulls the current OkHttpClient and Gson
 * from their providers and passes them to AppModule.provideIoBpService. Nothing is stored here, so
 * each get() runs the module method again unless the component caches the result.
 */
package com.evlerex.partner.http;

import com.google.gson.Gson;
import com.evlerex.partner.http.api.BpService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideIoBpServiceFactory implements Factory<BpService> {
  private final AppModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideIoBpServiceFactory(
      AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BpService get() {
    return provideInstance(module, okHttpClientProvider, gsonProvider);
  }

  public static BpService provideInstance(
      AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    // Both providers are read on every call, so dependencies are resolved when a service is
    // requested, not when the factory is created.
    return proxyProvideIoBpService(module, okHttpClientProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvideIoBpServiceFactory create(
      AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new AppModule_ProvideIoBpServiceFactory(module, okHttpClientProvider, gsonProvider);
  }

  public static BpService proxyProvideIoBpService(
      AppModule instance, OkHttpClient client, Gson gson) {
    // A null return from the module throws NullPointerException with this message instead of being
    // passed on.
    return Preconditions.checkNotNull(
        instance.provideIoBpService(client, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
