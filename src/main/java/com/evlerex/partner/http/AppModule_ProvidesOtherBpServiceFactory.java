/*
 * Supplies OtherService by delegating to AppModule.providesOtherBpService. It takes no providers
 * because that method needs no inputs. It stores nothing, so each get() runs the module method
 * again unless the component caches the result.
 */
package com.evlerex.partner.http;

import com.evlerex.partner.http.api.OtherService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesOtherBpServiceFactory implements Factory<OtherService> {
  private final AppModule module;

  public AppModule_ProvidesOtherBpServiceFactory(
      AppModule module) {
    this.module = module;
  }

  @Override
  public OtherService get() {
    return provideInstance(module);
  }

  public static OtherService provideInstance(
      AppModule module) {
    return proxyProvidesOtherBpService(module);
  }

  public static AppModule_ProvidesOtherBpServiceFactory create(
      AppModule module) {
    return new AppModule_ProvidesOtherBpServiceFactory(module);
  }

  public static OtherService proxyProvidesOtherBpService(
      AppModule instance) {
    // A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.providesOtherBpService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
