/*
 * Factory<Gson> that defers to AppModule.providesGson on every request. The static create and
 * proxy helpers wrap the same call, and a null result is rejected.
 */
package com.evlerex.partner.http;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesGsonFactory implements Factory<Gson> {
  private final AppModule module;

  public AppModule_ProvidesGsonFactory(
      AppModule module) {
    this.module = module;
  }

  /**
   * Calls the module again each time instead of keeping the first Gson it returned.
   */
  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(
      AppModule module) {
    return proxyProvidesGson(module);
  }

  public static AppModule_ProvidesGsonFactory create(
      AppModule module) {
    return new AppModule_ProvidesGsonFactory(module);
  }

  public static Gson proxyProvidesGson(
      AppModule instance) {
    // A null from providesGson becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.providesGson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
