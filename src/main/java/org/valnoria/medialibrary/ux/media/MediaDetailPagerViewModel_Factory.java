/*
 * Builds MediaDetailPagerViewModel objects for Dagger. The four providers are only stored at
 * construction. Each get call asks every provider for a value, in constructor-argument order, and
 * passes them to newInstance, which calls the view model constructor. Because newInstance uses
 * new, two get calls yield two distinct view models, even when the providers return shared
 * dependencies.
 */
package org.valnoria.medialibrary.ux.media;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.media.manager.MediaPlaylistManager;
import org.valnoria.medialibrary.model.data.media.source.MediaRepository;
import org.valnoria.mobile.media.cast.CastManager;

public final class MediaDetailPagerViewModel_Factory implements Factory<MediaDetailPagerViewModel> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<MediaPlaylistManager> mediaPlaylistManagerProvider;

  private final Provider<CastManager> castManagerProvider;

  /**
   * The handle is resolved through a provider like the other three, so each view model gets
   * whatever handle that provider returns at the moment get runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public MediaDetailPagerViewModel_Factory(Provider<MediaRepository> mediaRepositoryProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<CastManager> castManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.mediaPlaylistManagerProvider = mediaPlaylistManagerProvider;
    this.castManagerProvider = castManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MediaDetailPagerViewModel get() {
    return newInstance(mediaRepositoryProvider.get(), mediaPlaylistManagerProvider.get(), castManagerProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Same effect as the constructor: the factory keeps the providers exactly as given.
   */
  public static MediaDetailPagerViewModel_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<CastManager> castManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MediaDetailPagerViewModel_Factory(mediaRepositoryProvider, mediaPlaylistManagerProvider, castManagerProvider, savedStateHandleProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build a view model without going
   * through any provider.
   */
  public static MediaDetailPagerViewModel newInstance(MediaRepository mediaRepository,
      MediaPlaylistManager mediaPlaylistManager, CastManager castManager,
      SavedStateHandle savedStateHandle) {
    return new MediaDetailPagerViewModel(mediaRepository, mediaPlaylistManager, castManager, savedStateHandle);
  }
}
