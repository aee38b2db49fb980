/*
 * Fills the ldsUiUtil, castManager and mediaPlaylistManager fields of an EntryVideoPlayerFragment
 * from three stored Providers. injectMembers() takes one value from each provider and passes it to
 * a matching static setter. The setters assign the fragment's fields directly, so those fields
 * cannot be private. create() only wraps the providers in a new injector.
 */
package org.valnoria.medialibrary.ux.entry.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.media.manager.MediaPlaylistManager;
import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.ui.util.LdsUiUtil;

public final class EntryVideoPlayerFragment_MembersInjector implements MembersInjector<EntryVideoPlayerFragment> {
  private final Provider<LdsUiUtil> ldsUiUtilProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<MediaPlaylistManager> mediaPlaylistManagerProvider;

  public EntryVideoPlayerFragment_MembersInjector(Provider<LdsUiUtil> ldsUiUtilProvider,
      Provider<CastManager> castManagerProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider) {
    this.ldsUiUtilProvider = ldsUiUtilProvider;
    this.castManagerProvider = castManagerProvider;
    this.mediaPlaylistManagerProvider = mediaPlaylistManagerProvider;
  }

  public static MembersInjector<EntryVideoPlayerFragment> create(
      Provider<LdsUiUtil> ldsUiUtilProvider, Provider<CastManager> castManagerProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider) {
    return new EntryVideoPlayerFragment_MembersInjector(ldsUiUtilProvider, castManagerProvider, mediaPlaylistManagerProvider);
  }

  @Override
  public void injectMembers(EntryVideoPlayerFragment instance) {
    // Fields are set one at a time with no rollback; if a later provider throws, the earlier
    // assignments stay in place.
    injectLdsUiUtil(instance, ldsUiUtilProvider.get());
    injectCastManager(instance, castManagerProvider.get());
    injectMediaPlaylistManager(instance, mediaPlaylistManagerProvider.get());
  }

  /**
   * Static, so one field can be assigned without building an injector or having a provider.
   */
  public static void injectLdsUiUtil(EntryVideoPlayerFragment instance, LdsUiUtil ldsUiUtil) {
    instance.ldsUiUtil = ldsUiUtil;
  }

  public static void injectCastManager(EntryVideoPlayerFragment instance, CastManager castManager) {
    instance.castManager = castManager;
  }

  public static void injectMediaPlaylistManager(EntryVideoPlayerFragment instance,
      MediaPlaylistManager mediaPlaylistManager) {
    instance.mediaPlaylistManager = mediaPlaylistManager;
  }
}
