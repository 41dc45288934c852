/*
 * Supplies the unnamed, synchronous BpService on demand: get() pulls the current OkHttpClient and
 * Gson from their providers and passes them to AppModule.providesBpService. Nothing is stored
 * here, so each get() runs the module method again unless the component caches the result.
 */
package com.evlerex.partner.http;

import com.google.gson.Gson;
import com.evlerex.partner.http.api.BpService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvidesBpServiceFactory implements Factory<BpService> {
  private final AppModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_ProvidesBpServiceFactory(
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
    return proxyProvidesBpService(module, okHttpClientProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvidesBpServiceFactory create(
      AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new AppModule_ProvidesBpServiceFactory(module, okHttpClientProvider, gsonProvider);
  }

  public static BpService proxyProvidesBpService(
      AppModule instance, OkHttpClient client, Gson gson) {
    // A null return from the module throws NullPointerException with this message instead of being
    // passed on.
    return Preconditions.checkNotNull(
        instance.providesBpService(client, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
