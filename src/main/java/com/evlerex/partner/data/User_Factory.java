/*
 * A Dagger factory that builds a User from a DefaultPrefManager provider. get() and
 * provideInstance create a new User on every call, so reuse comes only from the DoubleCheck
 * wrapper in DaggerAppComponent.
 */
package com.evlerex.partner.data;

import com.evlerex.partner.data.pref.DefaultPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class User_Factory implements Factory<User> {
  private final Provider<DefaultPrefManager> defaultPrefManagerProvider;

  public User_Factory(Provider<DefaultPrefManager> defaultPrefManagerProvider) {
    this.defaultPrefManagerProvider = defaultPrefManagerProvider;
  }

  @Override
  public User get() {
    return provideInstance(defaultPrefManagerProvider);
  }

  public static User provideInstance(Provider<DefaultPrefManager> defaultPrefManagerProvider) {
    // Constructing a User immediately reads the stored user JSON from preferences.
    return new User(defaultPrefManagerProvider.get());
  }

  public static User_Factory create(Provider<DefaultPrefManager> defaultPrefManagerProvider) {
    return new User_Factory(defaultPrefManagerProvider);
  }

  public static User newUser(DefaultPrefManager pref) {
    return new User(pref);
  }
}
