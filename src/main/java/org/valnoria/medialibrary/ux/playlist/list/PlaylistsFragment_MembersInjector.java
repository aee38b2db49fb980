/*
 * Fills six dependency fields on a PlaylistsFragment from six Providers that the injector holds.
 * The constructor, or the static create that wraps it, only stores the Providers. injectMembers
 * then pulls one value from each Provider and hands it to a static setter that writes the matching
 * fragment field directly. The setters can also be called on their own to set a single field.
 * Because they assign the fields from another class in the same package, those fields cannot be
 * private.
 */
package org.valnoria.medialibrary.ux.playlist.list;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.intent.ExternalIntents;
import org.valnoria.medialibrary.intent.InternalIntents;
import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.ui.util.LdsUiUtil;
import org.valnoria.mobile.util.LdsTimeUtil;

public final class PlaylistsFragment_MembersInjector implements MembersInjector<PlaylistsFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<InternalIntents> internalIntentsProvider;

  private final Provider<LdsTimeUtil> timeUtilProvider;

  private final Provider<LdsUiUtil> ldsUiUtilProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<ExternalIntents> externalIntentsProvider;

  /**
   * Keeps each Provider unresolved: the constructor only assigns them, so no dependency is fetched
   * until injectMembers runs.
   */
  public PlaylistsFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<InternalIntents> internalIntentsProvider, Provider<LdsTimeUtil> timeUtilProvider,
      Provider<LdsUiUtil> ldsUiUtilProvider, Provider<CastManager> castManagerProvider,
      Provider<ExternalIntents> externalIntentsProvider) {
    this.analyticsProvider = analyticsProvider;
    this.internalIntentsProvider = internalIntentsProvider;
    this.timeUtilProvider = timeUtilProvider;
    this.ldsUiUtilProvider = ldsUiUtilProvider;
    this.castManagerProvider = castManagerProvider;
    this.externalIntentsProvider = externalIntentsProvider;
  }

  public static MembersInjector<PlaylistsFragment> create(Provider<Analytics> analyticsProvider,
      Provider<InternalIntents> internalIntentsProvider, Provider<LdsTimeUtil> timeUtilProvider,
      Provider<LdsUiUtil> ldsUiUtilProvider, Provider<CastManager> castManagerProvider,
      Provider<ExternalIntents> externalIntentsProvider) {
    return new PlaylistsFragment_MembersInjector(analyticsProvider, internalIntentsProvider, timeUtilProvider, ldsUiUtilProvider, castManagerProvider, externalIntentsProvider);
  }

  /**
   * Calls get on every Provider once per call, in this order: analytics, internal intents, time
   * util, UI util, cast manager, external intents. If one Provider throws, the fields before it
   * stay set and the ones after it are left untouched. A second call overwrites all six fields
   * with fresh get results.
   */
  @Override
  public void injectMembers(PlaylistsFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectInternalIntents(instance, internalIntentsProvider.get());
    injectTimeUtil(instance, timeUtilProvider.get());
    injectLdsUiUtil(instance, ldsUiUtilProvider.get());
    injectCastManager(instance, castManagerProvider.get());
    injectExternalIntents(instance, externalIntentsProvider.get());
  }

  /**
   * Each setter is a plain field assignment with no null check, so passing null leaves that field
   * null.
   */
  public static void injectAnalytics(PlaylistsFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectInternalIntents(PlaylistsFragment instance,
      InternalIntents internalIntents) {
    instance.internalIntents = internalIntents;
  }

  public static void injectTimeUtil(PlaylistsFragment instance, LdsTimeUtil timeUtil) {
    instance.timeUtil = timeUtil;
  }

  public static void injectLdsUiUtil(PlaylistsFragment instance, LdsUiUtil ldsUiUtil) {
    instance.ldsUiUtil = ldsUiUtil;
  }

  public static void injectCastManager(PlaylistsFragment instance, CastManager castManager) {
    instance.castManager = castManager;
  }

  public static void injectExternalIntents(PlaylistsFragment instance,
      ExternalIntents externalIntents) {
    instance.externalIntents = externalIntents;
  }
}
