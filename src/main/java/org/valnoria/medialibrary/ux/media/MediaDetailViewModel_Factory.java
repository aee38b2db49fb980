/*
 * Builds MediaDetailViewModel objects for Dagger from ten dependencies. The providers are stored
 * at construction and not touched until get is called. get then asks each provider for a value and
 * passes all ten to newInstance, which calls the view model constructor. Each get therefore
 * returns a new view model. Whether the dependencies inside it are shared between view models
 * depends on how each provider is bound. create and newInstance give static access to the same two
 * steps.
 */
package org.valnoria.medialibrary.ux.media;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.download.LMLDownloadManager;
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager;
import org.valnoria.medialibrary.model.data.favorite.FavoriteRepository;
import org.valnoria.medialibrary.model.data.media.source.MediaRepository;
import org.valnoria.medialibrary.model.prefs.Prefs;
import org.valnoria.medialibrary.util.DownloadedMediaUtil;
import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.network.NetworkUtil;

public final class MediaDetailViewModel_Factory implements Factory<MediaDetailViewModel> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<MediaPlaylistManager> mediaPlaylistManagerProvider;

  private final Provider<DownloadedMediaUtil> downloadedMediaUtilProvider;

  private final Provider<LMLDownloadManager> downloadManagerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<CastManager> castManagerProvider;

  /**
   * Resolved per get like every other dependency. The handle a view model receives comes from this
   * provider at creation time, not from construction of the factory.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores the providers only. No dependency is resolved here, so building the factory creates no
   * repository, manager or utility object.
   */
  public MediaDetailViewModel_Factory(Provider<MediaRepository> mediaRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<DownloadedMediaUtil> downloadedMediaUtilProvider,
      Provider<LMLDownloadManager> downloadManagerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<Prefs> prefsProvider,
      Provider<Analytics> analyticsProvider, Provider<CastManager> castManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.mediaPlaylistManagerProvider = mediaPlaylistManagerProvider;
    this.downloadedMediaUtilProvider = downloadedMediaUtilProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
    this.castManagerProvider = castManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MediaDetailViewModel get() {
    // Java evaluates the arguments left to right, so the providers run in constructor-argument
    // order. If one throws, the providers after it are not called and no view model is built.
    return newInstance(mediaRepositoryProvider.get(), favoriteRepositoryProvider.get(), mediaPlaylistManagerProvider.get(), downloadedMediaUtilProvider.get(), downloadManagerProvider.get(), networkUtilProvider.get(), prefsProvider.get(), analyticsProvider.get(), castManagerProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Equivalent to the constructor: the returned factory holds the providers exactly as passed in.
   */
  public static MediaDetailViewModel_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<DownloadedMediaUtil> downloadedMediaUtilProvider,
      Provider<LMLDownloadManager> downloadManagerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<Prefs> prefsProvider,
      Provider<Analytics> analyticsProvider, Provider<CastManager> castManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MediaDetailViewModel_Factory(mediaRepositoryProvider, favoriteRepositoryProvider, mediaPlaylistManagerProvider, downloadedMediaUtilProvider, downloadManagerProvider, networkUtilProvider, prefsProvider, analyticsProvider, castManagerProvider, savedStateHandleProvider);
  }

  /**
   * Takes ten already-resolved dependencies, so a caller holding them can build the view model
   * without any provider. Argument order mirrors the MediaDetailViewModel constructor.
   */
  public static MediaDetailViewModel newInstance(MediaRepository mediaRepository,
      FavoriteRepository favoriteRepository, MediaPlaylistManager mediaPlaylistManager,
      DownloadedMediaUtil downloadedMediaUtil, LMLDownloadManager downloadManager,
      NetworkUtil networkUtil, Prefs prefs, Analytics analytics, CastManager castManager,
      SavedStateHandle savedStateHandle) {
    return new MediaDetailViewModel(mediaRepository, favoriteRepository, mediaPlaylistManager, downloadedMediaUtil, downloadManager, networkUtil, prefs, analytics, castManager, savedStateHandle);
  }
}
