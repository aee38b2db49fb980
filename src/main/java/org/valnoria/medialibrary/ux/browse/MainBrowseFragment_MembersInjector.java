/*
 * Fills four fields of a MainBrowseFragment: analytics, internal intents, the UI utility and the
 * cast manager. The constructor, or create, stores one provider per field. injectMembers calls get
 * on each provider and hands the value to a static setter that assigns the field directly. The
 * setters can also be called alone with ready-made instances.
 */
package org.valnoria.medialibrary.ux.browse;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.intent.InternalIntents;
import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.ui.util.LdsUiUtil;

public final class MainBrowseFragment_MembersInjector implements MembersInjector<MainBrowseFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<InternalIntents> internalIntentsProvider;

  private final Provider<LdsUiUtil> ldsUiUtilProvider;

  private final Provider<CastManager> castManagerProvider;

  public MainBrowseFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<InternalIntents> internalIntentsProvider, Provider<LdsUiUtil> ldsUiUtilProvider,
      Provider<CastManager> castManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.internalIntentsProvider = internalIntentsProvider;
    this.ldsUiUtilProvider = ldsUiUtilProvider;
    this.castManagerProvider = castManagerProvider;
  }

  public static MembersInjector<MainBrowseFragment> create(Provider<Analytics> analyticsProvider,
      Provider<InternalIntents> internalIntentsProvider, Provider<LdsUiUtil> ldsUiUtilProvider,
      Provider<CastManager> castManagerProvider) {
    return new MainBrowseFragment_MembersInjector(analyticsProvider, internalIntentsProvider, ldsUiUtilProvider, castManagerProvider);
  }

  /**
   * Every call fetches all four values again and overwrites the fields, in the order analytics,
   * internal intents, UI utility, cast manager. A provider that throws leaves the later fields
   * unset.
   */
  @Override
  public void injectMembers(MainBrowseFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectInternalIntents(instance, internalIntentsProvider.get());
    injectLdsUiUtil(instance, ldsUiUtilProvider.get());
    injectCastManager(instance, castManagerProvider.get());
  }

  /**
   * Direct assignment with no null check; a null argument is stored as is, and the other three
   * setters do the same.
   */
  public static void injectAnalytics(MainBrowseFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectInternalIntents(MainBrowseFragment instance,
      InternalIntents internalIntents) {
    instance.internalIntents = internalIntents;
  }

  public static void injectLdsUiUtil(MainBrowseFragment instance, LdsUiUtil ldsUiUtil) {
    instance.ldsUiUtil = ldsUiUtil;
  }

  public static void injectCastManager(MainBrowseFragment instance, CastManager castManager) {
    instance.castManager = castManager;
  }
}
