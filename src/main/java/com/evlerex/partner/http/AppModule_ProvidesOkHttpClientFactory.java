/*
 * Factory<OkHttpClient> over AppModule.providesOkHttpClient. get() calls provideInstance, which
 * calls proxyProvidesOkHttpClient, so every route ends in the same null-checked module call.
 */
package com.evlerex.partner.http;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  public AppModule_ProvidesOkHttpClientFactory(
      AppModule module) {
    this.module = module;
  }

  /**
   * Each call reaches providesOkHttpClient again. Any reuse of one client depends on that method,
   * not on this factory.
   */
  @Override
  public OkHttpClient get() {
    return provideInstance(module);
  }

  public static OkHttpClient provideInstance(
      AppModule module) {
    return proxyProvidesOkHttpClient(module);
  }

  public static AppModule_ProvidesOkHttpClientFactory create(
      AppModule module) {
    return new AppModule_ProvidesOkHttpClientFactory(module);
  }

  public static OkHttpClient proxyProvidesOkHttpClient(
      AppModule instance) {
    // Fails with NullPointerException and this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.providesOkHttpClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
