/*
 * Fills the four injected fields of a TextSlidePlayerFragment from providers passed to the
 * constructor or to create. injectMembers takes one value from each provider and assigns them in
 * this order: LdsUiUtil, CastManager, MediaPlaylistManager, then InternalIntents. The LdsUiUtil
 * value goes through the setter of BaseTextSlidePlayerFragment_MembersInjector, which accepts this
 * fragment. The other three use the static setters declared here.
 */
package org.valnoria.medialibrary.ux.media.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.intent.InternalIntents;
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager;
import org.valnoria.medialibrary.ux.player.BaseTextSlidePlayerFragment_MembersInjector;
import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.ui.util.LdsUiUtil;

/**
 * A {@link MembersInjector} implementation for {@link TextSlidePlayerFragment}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TextSlidePlayerFragment_MembersInjector implements MembersInjector<TextSlidePlayerFragment> {
  private final Provider<LdsUiUtil> ldsUiUtilProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<MediaPlaylistManager> mediaPlaylistManagerProvider;

  private final Provider<InternalIntents> internalIntentsProvider;

  public TextSlidePlayerFragment_MembersInjector(Provider<LdsUiUtil> ldsUiUtilProvider,
      Provider<CastManager> castManagerProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<InternalIntents> internalIntentsProvider) {
    this.ldsUiUtilProvider = ldsUiUtilProvider;
    this.castManagerProvider = castManagerProvider;
    this.mediaPlaylistManagerProvider = mediaPlaylistManagerProvider;
    this.internalIntentsProvider = internalIntentsProvider;
  }

  public static MembersInjector<TextSlidePlayerFragment> create(
      Provider<LdsUiUtil> ldsUiUtilProvider, Provider<CastManager> castManagerProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<InternalIntents> internalIntentsProvider) {
    return new TextSlidePlayerFragment_MembersInjector(ldsUiUtilProvider, castManagerProvider, mediaPlaylistManagerProvider, internalIntentsProvider);
  }

  @Override
  public void injectMembers(TextSlidePlayerFragment instance) {
    // This class has no injectLdsUiUtil of its own. Renaming or removing that method in
    // BaseTextSlidePlayerFragment_MembersInjector therefore breaks this line.
    BaseTextSlidePlayerFragment_MembersInjector.injectLdsUiUtil(instance, ldsUiUtilProvider.get());
    injectCastManager(instance, castManagerProvider.get());
    injectMediaPlaylistManager(instance, mediaPlaylistManagerProvider.get());
    // InternalIntents is the one dependency here that the audio and video player injectors in this
    // package do not set.
    injectInternalIntents(instance, internalIntentsProvider.get());
  }

  public static void injectCastManager(TextSlidePlayerFragment instance, CastManager castManager) {
    instance.castManager = castManager;
  }

  public static void injectMediaPlaylistManager(TextSlidePlayerFragment instance,
      MediaPlaylistManager mediaPlaylistManager) {
    instance.mediaPlaylistManager = mediaPlaylistManager;
  }

  // Like the other setters here, this assigns the field directly with no null check. It can be
  // used on its own to replace only this dependency.
  public static void injectInternalIntents(TextSlidePlayerFragment instance,
      InternalIntents internalIntents) {
    instance.internalIntents = internalIntents;
  }
}
