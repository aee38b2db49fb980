/*
 * Builds NavViewModel instances for Dagger from providers for prefs, the media playlist manager
 * and the playlist repository. Each get() call reads the three providers in that order and passes
 * the values to newInstance, which calls the NavViewModel constructor. create() builds the
 * factory, and newInstance lets callers holding the dependencies skip the providers.
 */
package org.valnoria.medialibrary.ux.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.media.manager.MediaPlaylistManager;
import org.valnoria.medialibrary.model.data.playlist.PlaylistRepository;
import org.valnoria.medialibrary.model.prefs.Prefs;

public final class NavViewModel_Factory implements Factory<NavViewModel> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<MediaPlaylistManager> mediaPlaylistManagerProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  public NavViewModel_Factory(Provider<Prefs> prefsProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    this.prefsProvider = prefsProvider;
    this.mediaPlaylistManagerProvider = mediaPlaylistManagerProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
  }

  @Override
  public NavViewModel get() {
    // A new NavViewModel is built on every call. Whether it shares its manager and repository with
    // other objects depends on each provider's scope.
    return newInstance(prefsProvider.get(), mediaPlaylistManagerProvider.get(), playlistRepositoryProvider.get());
  }

  public static NavViewModel_Factory create(Provider<Prefs> prefsProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    return new NavViewModel_Factory(prefsProvider, mediaPlaylistManagerProvider, playlistRepositoryProvider);
  }

  /**
   * The parameter order tracks the NavViewModel constructor, and the call in get() must keep the
   * same order.
   */
  public static NavViewModel newInstance(Prefs prefs, MediaPlaylistManager mediaPlaylistManager,
      PlaylistRepository playlistRepository) {
    return new NavViewModel(prefs, mediaPlaylistManager, playlistRepository);
  }
}
