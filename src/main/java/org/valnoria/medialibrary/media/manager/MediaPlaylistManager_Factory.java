/*
 * Builds MediaPlaylistManager objects from five providers: the Application, cast manager,
 * downloaded-media helper, Prefs and NetworkUtil. create and the constructor only store the
 * providers, so nothing is fetched until get() runs. Each get() resolves all five providers and
 * passes them by position to newInstance, which calls the constructor. newInstance is also the
 * entry point when the dependencies already exist.
 */
package org.valnoria.medialibrary.media.manager;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.prefs.Prefs;
import org.valnoria.medialibrary.util.DownloadedMediaUtil;
import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.network.NetworkUtil;

public final class MediaPlaylistManager_Factory implements Factory<MediaPlaylistManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<DownloadedMediaUtil> downloadedMediaUtilProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  /**
   * The providers are only stored here, so a provider that throws does so on get(), not when the
   * factory is built.
   */
  public MediaPlaylistManager_Factory(Provider<Application> applicationProvider,
      Provider<CastManager> castManagerProvider,
      Provider<DownloadedMediaUtil> downloadedMediaUtilProvider, Provider<Prefs> prefsProvider,
      Provider<NetworkUtil> networkUtilProvider) {
    this.applicationProvider = applicationProvider;
    this.castManagerProvider = castManagerProvider;
    this.downloadedMediaUtilProvider = downloadedMediaUtilProvider;
    this.prefsProvider = prefsProvider;
    this.networkUtilProvider = networkUtilProvider;
  }

  @Override
  public MediaPlaylistManager get() {
    // The argument order must match the parameter order of newInstance, because all five values
    // are passed by position. A new manager is built on every call.
    return newInstance(applicationProvider.get(), castManagerProvider.get(), downloadedMediaUtilProvider.get(), prefsProvider.get(), networkUtilProvider.get());
  }

  public static MediaPlaylistManager_Factory create(
      Provider<Application> applicationProvider, Provider<CastManager> castManagerProvider,
      Provider<DownloadedMediaUtil> downloadedMediaUtilProvider, Provider<Prefs> prefsProvider,
      Provider<NetworkUtil> networkUtilProvider) {
    return new MediaPlaylistManager_Factory(applicationProvider, castManagerProvider, downloadedMediaUtilProvider, prefsProvider, networkUtilProvider);
  }

  public static MediaPlaylistManager newInstance(Application application, CastManager castManager,
      DownloadedMediaUtil downloadedMediaUtil, Prefs prefs, NetworkUtil networkUtil) {
    return new MediaPlaylistManager(application, castManager, downloadedMediaUtil, prefs, networkUtil);
  }
}
