/*
 * Builds PlaylistDetailViewModel instances from nine Providers, among them one for a
 * SavedStateHandle. The constructor or create stores the providers. Each get() pulls one value
 * from every provider and passes them to newInstance, which calls the view model constructor.
 * newInstance can also be called directly with ready-made values, skipping the providers.
 */
package org.valnoria.medialibrary.ux.playlist.detail;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.download.LMLDownloadManager;
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager;
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository;
import org.valnoria.medialibrary.model.data.playlist.PlaylistRepository;
import org.valnoria.medialibrary.sync.Sync;
import org.valnoria.medialibrary.util.DownloadedMediaUtil;

public final class PlaylistDetailViewModel_Factory implements Factory<PlaylistDetailViewModel> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  /**
   * There are two ListEntryRepository providers, this one and listEntryRepositoryProvider. They
   * fill the third and seventh constructor arguments, and because they share a type, swapping them
   * still compiles.
   */
  private final Provider<ListEntryRepository> entryRepositoryProvider;

  private final Provider<LMLDownloadManager> downloadManagerProvider;

  private final Provider<MediaPlaylistManager> mediaPlaylistManagerProvider;

  private final Provider<DownloadedMediaUtil> downloadedMediaUtilProvider;

  private final Provider<ListEntryRepository> listEntryRepositoryProvider;

  private final Provider<Sync> syncProvider;

  /**
   * The SavedStateHandle comes through a provider like the other values, so each get() asks it for
   * the handle given to that view model.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PlaylistDetailViewModel_Factory(Provider<Analytics> analyticsProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ListEntryRepository> entryRepositoryProvider,
      Provider<LMLDownloadManager> downloadManagerProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<DownloadedMediaUtil> downloadedMediaUtilProvider,
      Provider<ListEntryRepository> listEntryRepositoryProvider, Provider<Sync> syncProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.analyticsProvider = analyticsProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.entryRepositoryProvider = entryRepositoryProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.mediaPlaylistManagerProvider = mediaPlaylistManagerProvider;
    this.downloadedMediaUtilProvider = downloadedMediaUtilProvider;
    this.listEntryRepositoryProvider = listEntryRepositoryProvider;
    this.syncProvider = syncProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are asked in parameter order. Each
   * call returns a new view model built with the new operator.
   */
  @Override
  public PlaylistDetailViewModel get() {
    return newInstance(analyticsProvider.get(), playlistRepositoryProvider.get(), entryRepositoryProvider.get(), downloadManagerProvider.get(), mediaPlaylistManagerProvider.get(), downloadedMediaUtilProvider.get(), listEntryRepositoryProvider.get(), syncProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Returns a new factory each time it is called. It stores the providers and calls none of them
   * yet.
   */
  public static PlaylistDetailViewModel_Factory create(Provider<Analytics> analyticsProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ListEntryRepository> entryRepositoryProvider,
      Provider<LMLDownloadManager> downloadManagerProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<DownloadedMediaUtil> downloadedMediaUtilProvider,
      Provider<ListEntryRepository> listEntryRepositoryProvider, Provider<Sync> syncProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PlaylistDetailViewModel_Factory(analyticsProvider, playlistRepositoryProvider, entryRepositoryProvider, downloadManagerProvider, mediaPlaylistManagerProvider, downloadedMediaUtilProvider, listEntryRepositoryProvider, syncProvider, savedStateHandleProvider);
  }

  /**
   * Passes its nine arguments unchanged, and in the same order, to the PlaylistDetailViewModel
   * constructor. No null check happens here.
   */
  public static PlaylistDetailViewModel newInstance(Analytics analytics,
      PlaylistRepository playlistRepository, ListEntryRepository entryRepository,
      LMLDownloadManager downloadManager, MediaPlaylistManager mediaPlaylistManager,
      DownloadedMediaUtil downloadedMediaUtil, ListEntryRepository listEntryRepository, Sync sync,
      SavedStateHandle savedStateHandle) {
    return new PlaylistDetailViewModel(analytics, playlistRepository, entryRepository, downloadManager, mediaPlaylistManager, downloadedMediaUtil, listEntryRepository, sync, savedStateHandle);
  }
}
