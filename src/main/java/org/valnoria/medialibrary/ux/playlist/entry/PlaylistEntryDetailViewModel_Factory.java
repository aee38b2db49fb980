/*
 * Creates PlaylistEntryDetailViewModel instances from nine Providers, including one for
 * SavedStateHandle. The constructor or create only stores them. Each get() asks every provider
 * once and forwards the results to newInstance, which calls the view model constructor with the
 * same nine values in the same order. Calling newInstance directly bypasses the providers
 * entirely.
 */
package org.valnoria.medialibrary.ux.playlist.entry;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.download.LMLDownloadManager;
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager;
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository;
import org.valnoria.medialibrary.model.data.favorite.FavoriteRepository;
import org.valnoria.medialibrary.model.data.media.source.MediaRepository;
import org.valnoria.medialibrary.util.DownloadedMediaUtil;
import org.valnoria.mobile.media.cast.CastManager;

public final class PlaylistEntryDetailViewModel_Factory implements Factory<PlaylistEntryDetailViewModel> {
  /**
   * The parameter order differs from PlaylistDetailViewModel_Factory: it starts with
   * listEntryRepository and ends with analytics and savedStateHandle, following this view model's
   * own constructor.
   */
  private final Provider<ListEntryRepository> listEntryRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<MediaPlaylistManager> mediaPlaylistManagerProvider;

  private final Provider<LMLDownloadManager> downloadManagerProvider;

  private final Provider<DownloadedMediaUtil> downloadedMediaUtilProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Because the SavedStateHandle is held as a provider, each get() asks for it afresh, and every
   * view model receives whatever handle the provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PlaylistEntryDetailViewModel_Factory(
      Provider<ListEntryRepository> listEntryRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<LMLDownloadManager> downloadManagerProvider,
      Provider<DownloadedMediaUtil> downloadedMediaUtilProvider,
      Provider<CastManager> castManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.listEntryRepositoryProvider = listEntryRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.mediaPlaylistManagerProvider = mediaPlaylistManagerProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.downloadedMediaUtilProvider = downloadedMediaUtilProvider;
    this.castManagerProvider = castManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Arguments are evaluated left to right, so the providers are called from
   * listEntryRepositoryProvider to savedStateHandleProvider. If one throws, no view model is built
   * and the values already fetched are dropped. Each successful call returns a new object.
   */
  @Override
  public PlaylistEntryDetailViewModel get() {
    return newInstance(listEntryRepositoryProvider.get(), mediaRepositoryProvider.get(), favoriteRepositoryProvider.get(), mediaPlaylistManagerProvider.get(), downloadManagerProvider.get(), downloadedMediaUtilProvider.get(), castManagerProvider.get(), analyticsProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Returns a new factory on every call and calls none of the providers yet, so a misconfigured
   * provider shows up only on the first get().
   */
  public static PlaylistEntryDetailViewModel_Factory create(
      Provider<ListEntryRepository> listEntryRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<LMLDownloadManager> downloadManagerProvider,
      Provider<DownloadedMediaUtil> downloadedMediaUtilProvider,
      Provider<CastManager> castManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PlaylistEntryDetailViewModel_Factory(listEntryRepositoryProvider, mediaRepositoryProvider, favoriteRepositoryProvider, mediaPlaylistManagerProvider, downloadManagerProvider, downloadedMediaUtilProvider, castManagerProvider, analyticsProvider, savedStateHandleProvider);
  }

  /**
   * All nine parameter types differ, so a reordering in the constructor call fails to compile. The
   * values reach the constructor unchecked, including null.
   */
  public static PlaylistEntryDetailViewModel newInstance(ListEntryRepository listEntryRepository,
      MediaRepository mediaRepository, FavoriteRepository favoriteRepository,
      MediaPlaylistManager mediaPlaylistManager, LMLDownloadManager downloadManager,
      DownloadedMediaUtil downloadedMediaUtil, CastManager castManager, Analytics analytics,
      SavedStateHandle savedStateHandle) {
    return new PlaylistEntryDetailViewModel(listEntryRepository, mediaRepository, favoriteRepository, mediaPlaylistManager, downloadManager, downloadedMediaUtil, castManager, analytics, savedStateHandle);
  }
}
