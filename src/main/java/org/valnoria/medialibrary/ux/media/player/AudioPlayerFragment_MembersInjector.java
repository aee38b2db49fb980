/*
 * Fills the three injected fields of an AudioPlayerFragment from Dagger providers. The
 * constructor, or the create shortcut, stores one provider per dependency. injectMembers then
 * takes a value from each provider and hands it to the matching static setter, which writes it
 * directly into the fragment. The static setters are public, so other code can set a single field
 * without going through injectMembers.
 */
package org.valnoria.medialibrary.ux.media.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.media.manager.MediaPlaylistManager;
import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.ui.util.LdsUiUtil;

/**
 * A {@link MembersInjector} implementation for {@link AudioPlayerFragment}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AudioPlayerFragment_MembersInjector implements MembersInjector<AudioPlayerFragment> {
  private final Provider<LdsUiUtil> ldsUiUtilProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<MediaPlaylistManager> mediaPlaylistManagerProvider;

  public AudioPlayerFragment_MembersInjector(Provider<LdsUiUtil> ldsUiUtilProvider,
      Provider<CastManager> castManagerProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider) {
    this.ldsUiUtilProvider = ldsUiUtilProvider;
    this.castManagerProvider = castManagerProvider;
    this.mediaPlaylistManagerProvider = mediaPlaylistManagerProvider;
  }

  public static MembersInjector<AudioPlayerFragment> create(
      Provider<LdsUiUtil> ldsUiUtilProvider, Provider<CastManager> castManagerProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider) {
    return new AudioPlayerFragment_MembersInjector(ldsUiUtilProvider, castManagerProvider, mediaPlaylistManagerProvider);
  }

  @Override
  public void injectMembers(AudioPlayerFragment instance) {
    // The fields are set in this order: LdsUiUtil, then CastManager, then MediaPlaylistManager.
    // Each call asks every provider again, so repeated injection gets a new or shared object
    // depending on how that binding is scoped.
    injectLdsUiUtil(instance, ldsUiUtilProvider.get());
    injectCastManager(instance, castManagerProvider.get());
    injectMediaPlaylistManager(instance, mediaPlaylistManagerProvider.get());
  }

  // This is a direct field write from another class, so the fragment's field must not be private.
  // A null argument is stored unchanged.
  public static void injectLdsUiUtil(AudioPlayerFragment instance, LdsUiUtil ldsUiUtil) {
    instance.ldsUiUtil = ldsUiUtil;
  }

  public static void injectCastManager(AudioPlayerFragment instance, CastManager castManager) {
    instance.castManager = castManager;
  }

  public static void injectMediaPlaylistManager(AudioPlayerFragment instance,
      MediaPlaylistManager mediaPlaylistManager) {
    instance.mediaPlaylistManager = mediaPlaylistManager;
  }
}
