/*
 * Builds PlayerManager instances from a Context, a CastManager and a MediaPlaylistManager, each
 * obtained through a stored Provider. get resolves the three Providers in that order and hands the
 * results to newInstance, which calls the PlayerManager constructor. create is a static equivalent
 * of the constructor.
 */
package org.valnoria.medialibrary.ux.playlist.player;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.media.manager.MediaPlaylistManager;
import org.valnoria.mobile.media.cast.CastManager;

public final class PlayerManager_Factory implements Factory<PlayerManager> {
  private final Provider<Context> contextProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<MediaPlaylistManager> mediaPlaylistManagerProvider;

  public PlayerManager_Factory(Provider<Context> contextProvider,
      Provider<CastManager> castManagerProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider) {
    this.contextProvider = contextProvider;
    this.castManagerProvider = castManagerProvider;
    this.mediaPlaylistManagerProvider = mediaPlaylistManagerProvider;
  }

  /**
   * Returns a newly constructed PlayerManager on each call; this class keeps no instance to reuse,
   * and it resolves every Provider again each time.
   */
  @Override
  public PlayerManager get() {
    return newInstance(contextProvider.get(), castManagerProvider.get(), mediaPlaylistManagerProvider.get());
  }

  public static PlayerManager_Factory create(Provider<Context> contextProvider,
      Provider<CastManager> castManagerProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider) {
    return new PlayerManager_Factory(contextProvider, castManagerProvider, mediaPlaylistManagerProvider);
  }

  public static PlayerManager newInstance(Context context, CastManager castManager,
      MediaPlaylistManager mediaPlaylistManager) {
    return new PlayerManager(context, castManager, mediaPlaylistManager);
  }
}
