/*
 * Creates SearchViewModel instances from eight providers: an Android Context, the media, favorite
 * and list-entry repositories, network util, analytics, a download manager and a SavedStateHandle.
 * The constructor and create() only keep the providers. get() resolves all eight on every call and
 * forwards them through newInstance, so each get() produces a distinct view model. newInstance is
 * the one place that calls the constructor, and its parameter order mirrors the constructor's.
 */
package org.valnoria.medialibrary.ux.search;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.download.LMLDownloadManager;
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository;
import org.valnoria.medialibrary.model.data.favorite.FavoriteRepository;
import org.valnoria.medialibrary.model.data.media.source.MediaRepository;
import org.valnoria.mobile.network.NetworkUtil;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<ListEntryRepository> entryRepositoryProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<LMLDownloadManager> downloadManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Holding providers instead of values defers creation, so no dependency is asked for until a
   * view model is requested.
   */
  public SearchViewModel_Factory(Provider<Context> contextProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ListEntryRepository> entryRepositoryProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<Analytics> analyticsProvider,
      Provider<LMLDownloadManager> downloadManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.contextProvider = contextProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.entryRepositoryProvider = entryRepositoryProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.analyticsProvider = analyticsProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SearchViewModel get() {
    // Arguments are evaluated left to right, so Context is resolved first and the SavedStateHandle
    // last. A failing provider aborts the call before the constructor runs.
    return newInstance(contextProvider.get(), mediaRepositoryProvider.get(), favoriteRepositoryProvider.get(), entryRepositoryProvider.get(), networkUtilProvider.get(), analyticsProvider.get(), downloadManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<Context> contextProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ListEntryRepository> entryRepositoryProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<Analytics> analyticsProvider,
      Provider<LMLDownloadManager> downloadManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SearchViewModel_Factory(contextProvider, mediaRepositoryProvider, favoriteRepositoryProvider, entryRepositoryProvider, networkUtilProvider, analyticsProvider, downloadManagerProvider, savedStateHandleProvider);
  }

  /**
   * No checks happen here; any null passed in reaches the SearchViewModel constructor unchanged.
   */
  public static SearchViewModel newInstance(Context context, MediaRepository mediaRepository,
      FavoriteRepository favoriteRepository, ListEntryRepository entryRepository,
      NetworkUtil networkUtil, Analytics analytics, LMLDownloadManager downloadManager,
      SavedStateHandle savedStateHandle) {
    return new SearchViewModel(context, mediaRepository, favoriteRepository, entryRepository, networkUtil, analytics, downloadManager, savedStateHandle);
  }
}
