/*
 * Builds CastDashboardPagerViewModel instances for Dagger from six dependencies: analytics, the
 * playlist manager, the cast manager, a SavedStateHandle, the list-entry repository and the
 * downloaded-media utility. create, or the constructor, keeps one provider per dependency. get
 * resolves them all and passes them in constructor order to newInstance, which calls the view
 * model constructor. Every get call creates a new view model.
 */
package org.valnoria.medialibrary.ux.cast;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager;
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository;
import org.valnoria.medialibrary.util.DownloadedMediaUtil;
import org.valnoria.mobile.media.cast.CastManager;

public final class CastDashboardPagerViewModel_Factory implements Factory<CastDashboardPagerViewModel> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<MediaPlaylistManager> mediaPlaylistManagerProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ListEntryRepository> listEntryRepositoryProvider;

  private final Provider<DownloadedMediaUtil> downloadedMediaUtilProvider;

  /**
   * Only stores references; no dependency is resolved until get is called.
   */
  public CastDashboardPagerViewModel_Factory(Provider<Analytics> analyticsProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<CastManager> castManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ListEntryRepository> listEntryRepositoryProvider,
      Provider<DownloadedMediaUtil> downloadedMediaUtilProvider) {
    this.analyticsProvider = analyticsProvider;
    this.mediaPlaylistManagerProvider = mediaPlaylistManagerProvider;
    this.castManagerProvider = castManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.listEntryRepositoryProvider = listEntryRepositoryProvider;
    this.downloadedMediaUtilProvider = downloadedMediaUtilProvider;
  }

  /**
   * Providers are queried left to right, analytics first and the downloaded-media utility last.
   * One that throws stops the remaining lookups, and no view model is built.
   */
  @Override
  public CastDashboardPagerViewModel get() {
    return newInstance(analyticsProvider.get(), mediaPlaylistManagerProvider.get(), castManagerProvider.get(), savedStateHandleProvider.get(), listEntryRepositoryProvider.get(), downloadedMediaUtilProvider.get());
  }

  /**
   * Static form of the constructor; it takes the six providers in the same order.
   */
  public static CastDashboardPagerViewModel_Factory create(Provider<Analytics> analyticsProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<CastManager> castManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ListEntryRepository> listEntryRepositoryProvider,
      Provider<DownloadedMediaUtil> downloadedMediaUtilProvider) {
    return new CastDashboardPagerViewModel_Factory(analyticsProvider, mediaPlaylistManagerProvider, castManagerProvider, savedStateHandleProvider, listEntryRepositoryProvider, downloadedMediaUtilProvider);
  }

  /**
   * Each argument maps by position onto the view model constructor. This allows construction with
   * concrete instances and no providers.
   */
  public static CastDashboardPagerViewModel newInstance(Analytics analytics,
      MediaPlaylistManager mediaPlaylistManager, CastManager castManager,
      SavedStateHandle savedStateHandle, ListEntryRepository listEntryRepository,
      DownloadedMediaUtil downloadedMediaUtil) {
    return new CastDashboardPagerViewModel(analytics, mediaPlaylistManager, castManager, savedStateHandle, listEntryRepository, downloadedMediaUtil);
  }
}
