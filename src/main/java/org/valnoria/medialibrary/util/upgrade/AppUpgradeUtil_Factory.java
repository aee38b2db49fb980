/*
 * Builds AppUpgradeUtil objects on request: each get() call reads one Context and one Prefs from
 * the stored providers and passes them to the constructor through newInstance. The static create()
 * builds the factory itself, and newInstance() lets a caller build the object from values it
 * already holds.
 */
package org.valnoria.medialibrary.util.upgrade;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.prefs.Prefs;

public final class AppUpgradeUtil_Factory implements Factory<AppUpgradeUtil> {
  private final Provider<Context> contextProvider;

  private final Provider<Prefs> prefsProvider;

  public AppUpgradeUtil_Factory(Provider<Context> contextProvider,
      Provider<Prefs> prefsProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AppUpgradeUtil get() {
    // Keeps no instance between calls, so each get() returns a new AppUpgradeUtil.
    return newInstance(contextProvider.get(), prefsProvider.get());
  }

  public static AppUpgradeUtil_Factory create(Provider<Context> contextProvider,
      Provider<Prefs> prefsProvider) {
    return new AppUpgradeUtil_Factory(contextProvider, prefsProvider);
  }

  public static AppUpgradeUtil newInstance(Context context, Prefs prefs) {
    return new AppUpgradeUtil(context, prefs);
  }
}
