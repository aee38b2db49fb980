/*
 * Fills three fields of a CastDashboardActivity: analytics, the UI utility and the cast manager.
 * The stored providers are called only inside injectMembers, which hands each value to a static
 * setter that writes the activity's field directly.
 */
package org.valnoria.medialibrary.ux.cast;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.ui.util.LdsUiUtil;

public final class CastDashboardActivity_MembersInjector implements MembersInjector<CastDashboardActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<LdsUiUtil> ldsUiUtilProvider;

  private final Provider<CastManager> castManagerProvider;

  public CastDashboardActivity_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<LdsUiUtil> ldsUiUtilProvider, Provider<CastManager> castManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.ldsUiUtilProvider = ldsUiUtilProvider;
    this.castManagerProvider = castManagerProvider;
  }

  public static MembersInjector<CastDashboardActivity> create(Provider<Analytics> analyticsProvider,
      Provider<LdsUiUtil> ldsUiUtilProvider, Provider<CastManager> castManagerProvider) {
    return new CastDashboardActivity_MembersInjector(analyticsProvider, ldsUiUtilProvider, castManagerProvider);
  }

  /**
   * Calls the providers in the order analytics, UI utility, cast manager and overwrites the fields
   * on every call. If a provider throws, the fields after it remain unset.
   */
  @Override
  public void injectMembers(CastDashboardActivity instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectLdsUiUtil(instance, ldsUiUtilProvider.get());
    injectCastManager(instance, castManagerProvider.get());
  }

  /**
   * Assigns the field with no null check, so it can also be used on its own with a ready-made
   * instance.
   */
  public static void injectAnalytics(CastDashboardActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectLdsUiUtil(CastDashboardActivity instance, LdsUiUtil ldsUiUtil) {
    instance.ldsUiUtil = ldsUiUtil;
  }

  public static void injectCastManager(CastDashboardActivity instance, CastManager castManager) {
    instance.castManager = castManager;
  }
}
