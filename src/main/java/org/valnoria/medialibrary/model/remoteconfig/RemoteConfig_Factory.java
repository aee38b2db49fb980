/*
 * Builds RemoteConfig objects for dependency injection from a Prefs and an EncryptUtil, each taken
 * from its own provider when get is called.
 */
package org.valnoria.medialibrary.model.remoteconfig;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.prefs.Prefs;
import org.valnoria.mobile.util.EncryptUtil;

public final class RemoteConfig_Factory implements Factory<RemoteConfig> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<EncryptUtil> encryptUtilProvider;

  public RemoteConfig_Factory(Provider<Prefs> prefsProvider,
      Provider<EncryptUtil> encryptUtilProvider) {
    this.prefsProvider = prefsProvider;
    this.encryptUtilProvider = encryptUtilProvider;
  }

  @Override
  public RemoteConfig get() {
    // Each call pulls fresh values from both providers and constructs a new RemoteConfig, so any
    // sharing depends on how the providers themselves are scoped.
    return newInstance(prefsProvider.get(), encryptUtilProvider.get());
  }

  public static RemoteConfig_Factory create(Provider<Prefs> prefsProvider,
      Provider<EncryptUtil> encryptUtilProvider) {
    return new RemoteConfig_Factory(prefsProvider, encryptUtilProvider);
  }

  /**
   * Lets callers that already hold the two dependencies build a RemoteConfig without going through
   * providers.
   */
  public static RemoteConfig newInstance(Prefs prefs, EncryptUtil encryptUtil) {
    return new RemoteConfig(prefs, encryptUtil);
  }
}
