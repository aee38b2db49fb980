/*
 * Builds EntryDetailViewModel objects from eleven dependency providers. The constructor and create
 * only hold the providers. get resolves every one of them on each call and hands the values to
 * newInstance, which calls the view model's constructor, so each get yields a new view model.
 * newInstance can also be called directly with ready-made values when no providers are at hand.
 * The SavedStateHandle comes through a provider like the rest, so each view model receives
 * whatever handle that provider returns at the moment get is called.
 */
package org.valnoria.medialibrary.ux.entry.detail;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.download.LMLDownloadManager;
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager;
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository;
import org.valnoria.medialibrary.model.data.favorite.FavoriteRepository;
import org.valnoria.medialibrary.model.data.media.source.MediaRepository;
import org.valnoria.medialibrary.model.data.presentation.PresentationRepository;
import org.valnoria.medialibrary.model.prefs.Prefs;
import org.valnoria.medialibrary.util.DownloadedMediaUtil;
import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.network.NetworkUtil;

public final class EntryDetailViewModel_Factory implements Factory<EntryDetailViewModel> {
  private final Provider<PresentationRepository> presentationRepositoryProvider;

  private final Provider<ListEntryRepository> listEntryRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<MediaPlaylistManager> mediaPlaylistManagerProvider;

  private final Provider<LMLDownloadManager> downloadManagerProvider;

  private final Provider<DownloadedMediaUtil> downloadedMediaUtilProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<CastManager> castManagerProvider;

  /**
   * Read only inside get and never cached here, so the handle is fetched anew for each view model
   * built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores references only; a null provider surfaces as a NullPointerException at the first get,
   * not here.
   */
  public EntryDetailViewModel_Factory(Provider<PresentationRepository> presentationRepositoryProvider,
      Provider<ListEntryRepository> listEntryRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<LMLDownloadManager> downloadManagerProvider,
      Provider<DownloadedMediaUtil> downloadedMediaUtilProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<Prefs> prefsProvider,
      Provider<CastManager> castManagerProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.presentationRepositoryProvider = presentationRepositoryProvider;
    this.listEntryRepositoryProvider = listEntryRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.mediaPlaylistManagerProvider = mediaPlaylistManagerProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.downloadedMediaUtilProvider = downloadedMediaUtilProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.prefsProvider = prefsProvider;
    this.castManagerProvider = castManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public EntryDetailViewModel get() {
    return newInstance(presentationRepositoryProvider.get(), listEntryRepositoryProvider.get(), mediaRepositoryProvider.get(), favoriteRepositoryProvider.get(), mediaPlaylistManagerProvider.get(), downloadManagerProvider.get(), downloadedMediaUtilProvider.get(), networkUtilProvider.get(), prefsProvider.get(), castManagerProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Returns a new factory on every call; the argument order matches the constructor's.
   */
  public static EntryDetailViewModel_Factory create(
      Provider<PresentationRepository> presentationRepositoryProvider,
      Provider<ListEntryRepository> listEntryRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<LMLDownloadManager> downloadManagerProvider,
      Provider<DownloadedMediaUtil> downloadedMediaUtilProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<Prefs> prefsProvider,
      Provider<CastManager> castManagerProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    return new EntryDetailViewModel_Factory(presentationRepositoryProvider, listEntryRepositoryProvider, mediaRepositoryProvider, favoriteRepositoryProvider, mediaPlaylistManagerProvider, downloadManagerProvider, downloadedMediaUtilProvider, networkUtilProvider, prefsProvider, castManagerProvider, savedStateHandleProvider);
  }

  public static EntryDetailViewModel newInstance(
      PresentationRepository presentationRepository, ListEntryRepository listEntryRepository,
      MediaRepository mediaRepository, FavoriteRepository favoriteRepository,
      MediaPlaylistManager mediaPlaylistManager, LMLDownloadManager downloadManager,
      DownloadedMediaUtil downloadedMediaUtil, NetworkUtil networkUtil, Prefs prefs,
      CastManager castManager, SavedStateHandle savedStateHandle) {
    // No caching: each call runs the constructor once and returns that new object.
    return new EntryDetailViewModel(presentationRepository, listEntryRepository, mediaRepository, favoriteRepository, mediaPlaylistManager, downloadManager, downloadedMediaUtil, networkUtil, prefs, castManager, savedStateHandle);
  }
}
