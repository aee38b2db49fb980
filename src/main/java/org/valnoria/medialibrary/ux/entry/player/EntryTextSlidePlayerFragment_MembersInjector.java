/*
 * Fills four members of an EntryTextSlidePlayerFragment from stored Providers: ldsUiUtil,
 * castManager, mediaPlaylistManager and internalIntents. injectMembers() takes one value from each
 * provider in that order. The ldsUiUtil value goes through BaseTextSlidePlayerFragment's injector,
 * while the other three go through this class's static setters, which assign the fragment's fields
 * directly. create() only wraps the providers in a new injector.
 */
package org.valnoria.medialibrary.ux.entry.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.intent.InternalIntents;
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager;
import org.valnoria.medialibrary.ux.player.BaseTextSlidePlayerFragment_MembersInjector;
import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.ui.util.LdsUiUtil;

public final class EntryTextSlidePlayerFragment_MembersInjector implements MembersInjector<EntryTextSlidePlayerFragment> {
  private final Provider<LdsUiUtil> ldsUiUtilProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<MediaPlaylistManager> mediaPlaylistManagerProvider;

  private final Provider<InternalIntents> internalIntentsProvider;

  public EntryTextSlidePlayerFragment_MembersInjector(Provider<LdsUiUtil> ldsUiUtilProvider,
      Provider<CastManager> castManagerProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<InternalIntents> internalIntentsProvider) {
    this.ldsUiUtilProvider = ldsUiUtilProvider;
    this.castManagerProvider = castManagerProvider;
    this.mediaPlaylistManagerProvider = mediaPlaylistManagerProvider;
    this.internalIntentsProvider = internalIntentsProvider;
  }

  public static MembersInjector<EntryTextSlidePlayerFragment> create(
      Provider<LdsUiUtil> ldsUiUtilProvider, Provider<CastManager> castManagerProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<InternalIntents> internalIntentsProvider) {
    return new EntryTextSlidePlayerFragment_MembersInjector(ldsUiUtilProvider, castManagerProvider, mediaPlaylistManagerProvider, internalIntentsProvider);
  }

  @Override
  public void injectMembers(EntryTextSlidePlayerFragment instance) {
    // ldsUiUtil is written by BaseTextSlidePlayerFragment_MembersInjector rather than a setter in
    // this class, so how that field is assigned is decided there, not here.
    BaseTextSlidePlayerFragment_MembersInjector.injectLdsUiUtil(instance, ldsUiUtilProvider.get());
    // Assignments run in sequence with no rollback; a provider that throws leaves the earlier
    // fields already set and the later ones untouched.
    injectCastManager(instance, castManagerProvider.get());
    injectMediaPlaylistManager(instance, mediaPlaylistManagerProvider.get());
    injectInternalIntents(instance, internalIntentsProvider.get());
  }

  public static void injectCastManager(EntryTextSlidePlayerFragment instance,
      CastManager castManager) {
    instance.castManager = castManager;
  }

  public static void injectMediaPlaylistManager(EntryTextSlidePlayerFragment instance,
      MediaPlaylistManager mediaPlaylistManager) {
    instance.mediaPlaylistManager = mediaPlaylistManager;
  }

  /**
   * Static, like the other setters, so internalIntents can be assigned on its own without a
   * provider.
   */
  public static void injectInternalIntents(EntryTextSlidePlayerFragment instance,
      InternalIntents internalIntents) {
    instance.internalIntents = internalIntents;
  }
}
