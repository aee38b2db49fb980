/*
 * Creates FeaturedViewModel instances for Dagger from five providers: the presentation, playlist,
 * list entry and media repositories, plus the download manager. The constructor and static create
 * only keep the providers, so nothing is resolved until get. Each get resolves all five providers
 * once, in constructor order, and passes the results to newInstance, the only place the view
 * model's constructor is called. Every get call therefore yields a fresh view model.
 */
package org.valnoria.medialibrary.ux.featured;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.download.LMLDownloadManager;
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository;
import org.valnoria.medialibrary.model.data.media.source.MediaRepository;
import org.valnoria.medialibrary.model.data.playlist.PlaylistRepository;
import org.valnoria.medialibrary.model.data.presentation.PresentationRepository;

public final class FeaturedViewModel_Factory implements Factory<FeaturedViewModel> {
  /**
   * The providers are read only inside get, never in the constructor.
   */
  private final Provider<PresentationRepository> presentationRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<ListEntryRepository> entryRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<LMLDownloadManager> downloadManagerProvider;

  public FeaturedViewModel_Factory(Provider<PresentationRepository> presentationRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ListEntryRepository> entryRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<LMLDownloadManager> downloadManagerProvider) {
    this.presentationRepositoryProvider = presentationRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.entryRepositoryProvider = entryRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public FeaturedViewModel get() {
    // The argument order mirrors the FeaturedViewModel constructor. All five parameter types
    // differ, so a mix-up in order fails to compile instead of silently swapping values.
    return newInstance(presentationRepositoryProvider.get(), playlistRepositoryProvider.get(), entryRepositoryProvider.get(), mediaRepositoryProvider.get(), downloadManagerProvider.get());
  }

  public static FeaturedViewModel_Factory create(
      Provider<PresentationRepository> presentationRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ListEntryRepository> entryRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<LMLDownloadManager> downloadManagerProvider) {
    return new FeaturedViewModel_Factory(presentationRepositoryProvider, playlistRepositoryProvider, entryRepositoryProvider, mediaRepositoryProvider, downloadManagerProvider);
  }

  /**
   * Lets a caller build the view model from instances it already holds, skipping the providers
   * entirely. No argument is checked for null here.
   */
  public static FeaturedViewModel newInstance(PresentationRepository presentationRepository,
      PlaylistRepository playlistRepository, ListEntryRepository entryRepository,
      MediaRepository mediaRepository, LMLDownloadManager downloadManager) {
    return new FeaturedViewModel(presentationRepository, playlistRepository, entryRepository, mediaRepository, downloadManager);
  }
}
