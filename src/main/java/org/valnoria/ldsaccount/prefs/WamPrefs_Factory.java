/*
 * Supplies WamPrefs objects to Dagger. It takes the Application and an EncryptUtil from providers
 * on each get and passes them straight to the WamPrefs constructor. The factory caches nothing.
 */
package org.valnoria.ldsaccount.prefs;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.mobile.util.EncryptUtil;

public final class WamPrefs_Factory implements Factory<WamPrefs> {
  private final Provider<Application> applicationProvider;

  private final Provider<EncryptUtil> encryptUtilProvider;

  public WamPrefs_Factory(Provider<Application> applicationProvider,
      Provider<EncryptUtil> encryptUtilProvider) {
    this.applicationProvider = applicationProvider;
    this.encryptUtilProvider = encryptUtilProvider;
  }

  @Override
  public WamPrefs get() {
    // The providers are read only inside get, not when the factory is built, so both dependencies
    // are resolved anew for every request.
    return newInstance(applicationProvider.get(), encryptUtilProvider.get());
  }

  public static WamPrefs_Factory create(Provider<Application> applicationProvider,
      Provider<EncryptUtil> encryptUtilProvider) {
    return new WamPrefs_Factory(applicationProvider, encryptUtilProvider);
  }

  public static WamPrefs newInstance(Application application, EncryptUtil encryptUtil) {
    return new WamPrefs(application, encryptUtil);
  }
}
