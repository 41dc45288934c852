/*
 * A Dagger factory for UserPerfManager that mirrors DefaultPrefManager_Factory. The instance
 * method resolves a Context from its provider on each call, while the static helpers build
 * directly from a provider or from a plain Context.
 */
package com.evlerex.partner.data.pref;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPerfManager_Factory implements Factory<UserPerfManager> {
  private final Provider<Context> contextProvider;

  public UserPerfManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPerfManager get() {
    return provideInstance(contextProvider);
  }

  public static UserPerfManager provideInstance(Provider<Context> contextProvider) {
    // Each call creates a new manager over the "user_pref" file.
    return new UserPerfManager(contextProvider.get());
  }

  public static UserPerfManager_Factory create(Provider<Context> contextProvider) {
    return new UserPerfManager_Factory(contextProvider);
  }

  public static UserPerfManager newUserPerfManager(Context context) {
    return new UserPerfManager(context);
  }
}
