/*
 * Fills seven fields of a PlaylistDetailFragment, from analytics to mediaPlaylistManager, each
 * from its own Provider. The constructor or create keeps the seven providers without calling them.
 * injectMembers then calls get() on each in a fixed order and passes the result to a matching
 * static inject method, which assigns one field. The static methods can also be called on their
 * own to set a single field without any provider.
 */
package org.valnoria.medialibrary.ux.playlist.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.intent.ExternalIntents;
import org.valnoria.medialibrary.intent.InternalIntents;
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager;
import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.ui.util.LdsUiUtil;
import org.valnoria.mobile.util.LdsTimeUtil;

public final class PlaylistDetailFragment_MembersInjector implements MembersInjector<PlaylistDetailFragment> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks every provider again
   * instead of reusing an earlier result.
   */
  private final Provider<Analytics> analyticsProvider;

  private final Provider<LdsTimeUtil> timeUtilProvider;

  private final Provider<InternalIntents> internalIntentsProvider;

  private final Provider<ExternalIntents> externalIntentsProvider;

  private final Provider<LdsUiUtil> ldsUiUtilProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<MediaPlaylistManager> mediaPlaylistManagerProvider;

  public PlaylistDetailFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<LdsTimeUtil> timeUtilProvider, Provider<InternalIntents> internalIntentsProvider,
      Provider<ExternalIntents> externalIntentsProvider, Provider<LdsUiUtil> ldsUiUtilProvider,
      Provider<CastManager> castManagerProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.timeUtilProvider = timeUtilProvider;
    this.internalIntentsProvider = internalIntentsProvider;
    this.externalIntentsProvider = externalIntentsProvider;
    this.ldsUiUtilProvider = ldsUiUtilProvider;
    this.castManagerProvider = castManagerProvider;
    this.mediaPlaylistManagerProvider = mediaPlaylistManagerProvider;
  }

  /**
   * Same as calling the constructor, with the parameters in the same order. All seven provider
   * types differ, so passing them in the wrong order fails to compile.
   */
  public static MembersInjector<PlaylistDetailFragment> create(
      Provider<Analytics> analyticsProvider, Provider<LdsTimeUtil> timeUtilProvider,
      Provider<InternalIntents> internalIntentsProvider,
      Provider<ExternalIntents> externalIntentsProvider, Provider<LdsUiUtil> ldsUiUtilProvider,
      Provider<CastManager> castManagerProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider) {
    return new PlaylistDetailFragment_MembersInjector(analyticsProvider, timeUtilProvider, internalIntentsProvider, externalIntentsProvider, ldsUiUtilProvider, castManagerProvider, mediaPlaylistManagerProvider);
  }

  /**
   * Fields are set one at a time in this order. If a provider's get() throws, the fields before it
   * are already assigned and those after it keep their prior values. A null instance fails with
   * NullPointerException at the first assignment, after analyticsProvider.get() has already run.
   */
  @Override
  public void injectMembers(PlaylistDetailFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectTimeUtil(instance, timeUtilProvider.get());
    injectInternalIntents(instance, internalIntentsProvider.get());
    injectExternalIntents(instance, externalIntentsProvider.get());
    injectLdsUiUtil(instance, ldsUiUtilProvider.get());
    injectCastManager(instance, castManagerProvider.get());
    injectMediaPlaylistManager(instance, mediaPlaylistManagerProvider.get());
  }

  /**
   * Writes straight to the field, so the fragment's field must be visible from this package. None
   * of these setters checks for null, and each overwrites any earlier value.
   */
  public static void injectAnalytics(PlaylistDetailFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectTimeUtil(PlaylistDetailFragment instance, LdsTimeUtil timeUtil) {
    instance.timeUtil = timeUtil;
  }

  public static void injectInternalIntents(PlaylistDetailFragment instance,
      InternalIntents internalIntents) {
    instance.internalIntents = internalIntents;
  }

  public static void injectExternalIntents(PlaylistDetailFragment instance,
      ExternalIntents externalIntents) {
    instance.externalIntents = externalIntents;
  }

  public static void injectLdsUiUtil(PlaylistDetailFragment instance, LdsUiUtil ldsUiUtil) {
    instance.ldsUiUtil = ldsUiUtil;
  }

  public static void injectCastManager(PlaylistDetailFragment instance, CastManager castManager) {
    instance.castManager = castManager;
  }

  public static void injectMediaPlaylistManager(PlaylistDetailFragment instance,
      MediaPlaylistManager mediaPlaylistManager) {
    instance.mediaPlaylistManager = mediaPlaylistManager;
  }
}
