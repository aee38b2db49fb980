/*
 * Builds EnvironmentChangeViewModel instances for Dagger from four providers of its constructor
 * dependencies. The constructor and create only store the providers, so nothing is resolved until
 * get runs. Each get pulls one value from every provider, in the order sync, prefs, media
 * repository, remote config, and passes them to newInstance, the one place the view model's
 * constructor is called.
 */
package org.valnoria.medialibrary.ux.environment;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.data.media.source.MediaRepository;
import org.valnoria.medialibrary.model.prefs.Prefs;
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig;
import org.valnoria.medialibrary.sync.Sync;

public final class EnvironmentChangeViewModel_Factory implements Factory<EnvironmentChangeViewModel> {
  private final Provider<Sync> syncProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public EnvironmentChangeViewModel_Factory(Provider<Sync> syncProvider,
      Provider<Prefs> prefsProvider, Provider<MediaRepository> mediaRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.syncProvider = syncProvider;
    this.prefsProvider = prefsProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public EnvironmentChangeViewModel get() {
    // A new view model is built on every call; whether its dependencies are shared between view
    // models depends on how each provider is scoped.
    return newInstance(syncProvider.get(), prefsProvider.get(), mediaRepositoryProvider.get(), remoteConfigProvider.get());
  }

  public static EnvironmentChangeViewModel_Factory create(Provider<Sync> syncProvider,
      Provider<Prefs> prefsProvider, Provider<MediaRepository> mediaRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new EnvironmentChangeViewModel_Factory(syncProvider, prefsProvider, mediaRepositoryProvider, remoteConfigProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller can build the view model without any
   * providers.
   */
  public static EnvironmentChangeViewModel newInstance(Sync sync, Prefs prefs,
      MediaRepository mediaRepository, RemoteConfig remoteConfig) {
    return new EnvironmentChangeViewModel(sync, prefs, mediaRepository, remoteConfig);
  }
}
