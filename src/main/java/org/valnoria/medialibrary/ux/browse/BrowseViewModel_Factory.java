/*
 * Builds BrowseViewModel instances for Dagger from seven dependencies: the media, favorite,
 * presentation, playlist and list-entry repositories, the download manager and the network
 * utility. create, or the constructor, stores one provider per dependency. get pulls a value from
 * each provider and passes them in constructor order to newInstance, which calls the
 * BrowseViewModel constructor. get resolves every provider and builds a new object each time it is
 * called, so two calls give two distinct view models.
 */
package org.valnoria.medialibrary.ux.browse;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.download.LMLDownloadManager;
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository;
import org.valnoria.medialibrary.model.data.favorite.FavoriteRepository;
import org.valnoria.medialibrary.model.data.media.source.MediaRepository;
import org.valnoria.medialibrary.model.data.playlist.PlaylistRepository;
import org.valnoria.medialibrary.model.data.presentation.PresentationRepository;
import org.valnoria.mobile.network.NetworkUtil;

public final class BrowseViewModel_Factory implements Factory<BrowseViewModel> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<PresentationRepository> presentationRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<ListEntryRepository> entryRepositoryProvider;

  private final Provider<LMLDownloadManager> downloadManagerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  /**
   * Only keeps the provider references; no repository or utility is created until get runs.
   */
  public BrowseViewModel_Factory(Provider<MediaRepository> mediaRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<PresentationRepository> presentationRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ListEntryRepository> entryRepositoryProvider,
      Provider<LMLDownloadManager> downloadManagerProvider,
      Provider<NetworkUtil> networkUtilProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.presentationRepositoryProvider = presentationRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.entryRepositoryProvider = entryRepositoryProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.networkUtilProvider = networkUtilProvider;
  }

  /**
   * Providers are queried left to right in argument order. A provider that throws stops the
   * remaining lookups, and no view model is built.
   */
  @Override
  public BrowseViewModel get() {
    return newInstance(mediaRepositoryProvider.get(), favoriteRepositoryProvider.get(), presentationRepositoryProvider.get(), playlistRepositoryProvider.get(), entryRepositoryProvider.get(), downloadManagerProvider.get(), networkUtilProvider.get());
  }

  /**
   * Static form of the constructor, taking the same seven providers in the same order.
   */
  public static BrowseViewModel_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<PresentationRepository> presentationRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ListEntryRepository> entryRepositoryProvider,
      Provider<LMLDownloadManager> downloadManagerProvider,
      Provider<NetworkUtil> networkUtilProvider) {
    return new BrowseViewModel_Factory(mediaRepositoryProvider, favoriteRepositoryProvider, presentationRepositoryProvider, playlistRepositoryProvider, entryRepositoryProvider, downloadManagerProvider, networkUtilProvider);
  }

  /**
   * Lets code that already holds concrete dependencies build a view model without providers. Each
   * argument maps by position onto the BrowseViewModel constructor parameter of the same type.
   */
  public static BrowseViewModel newInstance(MediaRepository mediaRepository,
      FavoriteRepository favoriteRepository, PresentationRepository presentationRepository,
      PlaylistRepository playlistRepository, ListEntryRepository entryRepository,
      LMLDownloadManager downloadManager, NetworkUtil networkUtil) {
    return new BrowseViewModel(mediaRepository, favoriteRepository, presentationRepository, playlistRepository, entryRepository, downloadManager, networkUtil);
  }
}
