/*
 * A Dagger factory for DefaultPrefManager. get() pulls a Context from its provider and calls the
 * package-private constructor, creating a new manager on each call. The DoubleCheck wrapper in
 * DaggerAppComponent is what keeps a single instance.
 */
package com.evlerex.partner.data.pref;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultPrefManager_Factory implements Factory<DefaultPrefManager> {
  private final Provider<Context> contextProvider;

  public DefaultPrefManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultPrefManager get() {
    return provideInstance(contextProvider);
  }

  public static DefaultPrefManager provideInstance(Provider<Context> contextProvider) {
    return new DefaultPrefManager(contextProvider.get());
  }

  public static DefaultPrefManager_Factory create(Provider<Context> contextProvider) {
    return new DefaultPrefManager_Factory(contextProvider);
  }

  /**
   * A static path for building a manager from a Context the caller already holds, without a
   * provider.
   */
  public static DefaultPrefManager newDefaultPrefManager(Context context) {
    return new DefaultPrefManager(context);
  }
}
