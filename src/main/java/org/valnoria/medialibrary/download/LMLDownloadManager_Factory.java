/*
 * Supplies LMLDownloadManager instances through Dagger's Factory interface, holding one Provider
 * per constructor dependency. These are the Android Context, network utility, download manager
 * helper, media and favorite repositories, main database wrapper, file utility, analytics and
 * preferences. get resolves all nine providers and forwards them to newInstance, which calls the
 * LMLDownloadManager constructor with the same argument order. The factory keeps no instance, so
 * each get builds a new manager.
 */
package org.valnoria.medialibrary.download;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.model.data.favorite.FavoriteRepository;
import org.valnoria.medialibrary.model.data.media.source.MediaRepository;
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper;
import org.valnoria.medialibrary.model.prefs.Prefs;
import org.valnoria.medialibrary.ui.util.FileUtil;
import org.valnoria.mobile.download.DownloadManagerHelper;
import org.valnoria.mobile.network.NetworkUtil;

public final class LMLDownloadManager_Factory implements Factory<LMLDownloadManager> {
  private final Provider<Context> contextProvider;

  private final Provider<NetworkUtil> ldsNetworkUtilProvider;

  private final Provider<DownloadManagerHelper> downloadManagerHelperProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Prefs> prefsProvider;

  public LMLDownloadManager_Factory(Provider<Context> contextProvider,
      Provider<NetworkUtil> ldsNetworkUtilProvider,
      Provider<DownloadManagerHelper> downloadManagerHelperProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider,
      Provider<FileUtil> fileUtilProvider, Provider<Analytics> analyticsProvider,
      Provider<Prefs> prefsProvider) {
    // Providers are stored without being called, so no dependency is created until get.
    this.contextProvider = contextProvider;
    this.ldsNetworkUtilProvider = ldsNetworkUtilProvider;
    this.downloadManagerHelperProvider = downloadManagerHelperProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.mainDatabaseWrapperProvider = mainDatabaseWrapperProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LMLDownloadManager get() {
    // Each provider is asked once per call in the listed order. If one throws, the manager is
    // never constructed and values already obtained are dropped.
    return newInstance(contextProvider.get(), ldsNetworkUtilProvider.get(), downloadManagerHelperProvider.get(), mediaRepositoryProvider.get(), favoriteRepositoryProvider.get(), mainDatabaseWrapperProvider.get(), fileUtilProvider.get(), analyticsProvider.get(), prefsProvider.get());
  }

  public static LMLDownloadManager_Factory create(Provider<Context> contextProvider,
      Provider<NetworkUtil> ldsNetworkUtilProvider,
      Provider<DownloadManagerHelper> downloadManagerHelperProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider,
      Provider<FileUtil> fileUtilProvider, Provider<Analytics> analyticsProvider,
      Provider<Prefs> prefsProvider) {
    // Static creator that mirrors the constructor, for code that builds the factory from
    // providers.
    return new LMLDownloadManager_Factory(contextProvider, ldsNetworkUtilProvider, downloadManagerHelperProvider, mediaRepositoryProvider, favoriteRepositoryProvider, mainDatabaseWrapperProvider, fileUtilProvider, analyticsProvider, prefsProvider);
  }

  public static LMLDownloadManager newInstance(Context context, NetworkUtil ldsNetworkUtil,
      DownloadManagerHelper downloadManagerHelper, MediaRepository mediaRepository,
      FavoriteRepository favoriteRepository, MainDatabaseWrapper mainDatabaseWrapper,
      FileUtil fileUtil, Analytics analytics, Prefs prefs) {
    // Builds directly from ready values without providers; arguments follow the LMLDownloadManager
    // constructor order.
    return new LMLDownloadManager(context, ldsNetworkUtil, downloadManagerHelper, mediaRepository, favoriteRepository, mainDatabaseWrapper, fileUtil, analytics, prefs);
  }
}
