/*
 * Fills the ldsUiUtil, castManager and mediaPlaylistManager fields of an EntryAudioPlayerFragment
 * from three stored Providers. injectMembers() takes one value from each provider and hands it to
 * a matching static setter. The setters assign the fragment's fields directly, so those fields
 * cannot be private. create() only wraps the providers in a new injector.
 */
package org.valnoria.medialibrary.ux.entry.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.media.manager.MediaPlaylistManager;
import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.ui.util.LdsUiUtil;

public final class EntryAudioPlayerFragment_MembersInjector implements MembersInjector<EntryAudioPlayerFragment> {
  private final Provider<LdsUiUtil> ldsUiUtilProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<MediaPlaylistManager> mediaPlaylistManagerProvider;

  public EntryAudioPlayerFragment_MembersInjector(Provider<LdsUiUtil> ldsUiUtilProvider,
      Provider<CastManager> castManagerProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider) {
    this.ldsUiUtilProvider = ldsUiUtilProvider;
    this.castManagerProvider = castManagerProvider;
    this.mediaPlaylistManagerProvider = mediaPlaylistManagerProvider;
  }

  public static MembersInjector<EntryAudioPlayerFragment> create(
      Provider<LdsUiUtil> ldsUiUtilProvider, Provider<CastManager> castManagerProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider) {
    return new EntryAudioPlayerFragment_MembersInjector(ldsUiUtilProvider, castManagerProvider, mediaPlaylistManagerProvider);
  }

  @Override
  public void injectMembers(EntryAudioPlayerFragment instance) {
    // Fields are assigned one after another with no rollback; if a later provider throws, the
    // fields already set keep their new values.
    injectLdsUiUtil(instance, ldsUiUtilProvider.get());
    injectCastManager(instance, castManagerProvider.get());
    injectMediaPlaylistManager(instance, mediaPlaylistManagerProvider.get());
  }

  /**
   * Static, so a single field can be assigned without building an injector or having a provider.
   */
  public static void injectLdsUiUtil(EntryAudioPlayerFragment instance, LdsUiUtil ldsUiUtil) {
    instance.ldsUiUtil = ldsUiUtil;
  }

  public static void injectCastManager(EntryAudioPlayerFragment instance, CastManager castManager) {
    instance.castManager = castManager;
  }

  public static void injectMediaPlaylistManager(EntryAudioPlayerFragment instance,
      MediaPlaylistManager mediaPlaylistManager) {
    instance.mediaPlaylistManager = mediaPlaylistManager;
  }
}
