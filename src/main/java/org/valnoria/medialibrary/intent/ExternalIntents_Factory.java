/*
 * Builds ExternalIntents objects from three providers, for any code that expects a Factory or
 * javax Provider of ExternalIntents. create wraps the providers in a factory without resolving
 * them. Each get() then resolves every provider and passes the results to newInstance, which runs
 * the constructor. newInstance can also be called directly when the share helper, database wrapper
 * and remote config are already at hand.
 */
package org.valnoria.medialibrary.intent;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper;
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig;
import org.valnoria.medialibrary.util.ShareUtil;

public final class ExternalIntents_Factory implements Factory<ExternalIntents> {
  private final Provider<ShareUtil> shareUtilProvider;

  private final Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public ExternalIntents_Factory(Provider<ShareUtil> shareUtilProvider,
      Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.shareUtilProvider = shareUtilProvider;
    this.mainDatabaseWrapperProvider = mainDatabaseWrapperProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public ExternalIntents get() {
    // Java evaluates arguments left to right, so the share, database and config providers are
    // resolved in that order, and every call constructs a new ExternalIntents.
    return newInstance(shareUtilProvider.get(), mainDatabaseWrapperProvider.get(), remoteConfigProvider.get());
  }

  public static ExternalIntents_Factory create(Provider<ShareUtil> shareUtilProvider,
      Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new ExternalIntents_Factory(shareUtilProvider, mainDatabaseWrapperProvider, remoteConfigProvider);
  }

  public static ExternalIntents newInstance(ShareUtil shareUtil,
      MainDatabaseWrapper mainDatabaseWrapper, RemoteConfig remoteConfig) {
    return new ExternalIntents(shareUtil, mainDatabaseWrapper, remoteConfig);
  }
}
