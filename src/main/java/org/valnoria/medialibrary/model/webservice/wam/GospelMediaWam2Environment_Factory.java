/*
 * Supplies GospelMediaWam2Environment instances, building each one from the preferences and remote
 * configuration that two providers return.
 */
package org.valnoria.medialibrary.model.webservice.wam;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.prefs.Prefs;
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig;

public final class GospelMediaWam2Environment_Factory implements Factory<GospelMediaWam2Environment> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public GospelMediaWam2Environment_Factory(Provider<Prefs> prefsProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.prefsProvider = prefsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public GospelMediaWam2Environment get() {
    // Each call asks both providers, preferences first and then remote config, and constructs a
    // new environment, so no instance is cached here.
    return newInstance(prefsProvider.get(), remoteConfigProvider.get());
  }

  public static GospelMediaWam2Environment_Factory create(Provider<Prefs> prefsProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new GospelMediaWam2Environment_Factory(prefsProvider, remoteConfigProvider);
  }

  /**
   * Lets callers build the environment from objects they already hold, without going through
   * providers.
   */
  public static GospelMediaWam2Environment newInstance(Prefs prefs, RemoteConfig remoteConfig) {
    return new GospelMediaWam2Environment(prefs, remoteConfig);
  }
}
