/*
 * Fills seven SearchFragment fields from providers stored at construction: analytics, the UI and
 * time utilities, internal intents, cast manager, network util and external intents. injectMembers
 * calls each provider once per call, in that fixed order. It passes each result to a matching
 * static setter, which assigns the field directly, so the fields need package-level visibility.
 * Each static setter can also be called alone to set one field without a provider.
 */
package org.valnoria.medialibrary.ux.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.intent.ExternalIntents;
import org.valnoria.medialibrary.intent.InternalIntents;
import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.network.NetworkUtil;
import org.valnoria.mobile.ui.util.LdsUiUtil;
import org.valnoria.mobile.util.LdsTimeUtil;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<LdsUiUtil> ldsUiUtilProvider;

  private final Provider<LdsTimeUtil> timeUtilProvider;

  private final Provider<InternalIntents> internalIntentsProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<ExternalIntents> externalIntentsProvider;

  /**
   * Stores providers only. Nothing is resolved until injectMembers runs, so a provider that fails
   * shows up at injection time, not here.
   */
  public SearchFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<LdsUiUtil> ldsUiUtilProvider, Provider<LdsTimeUtil> timeUtilProvider,
      Provider<InternalIntents> internalIntentsProvider, Provider<CastManager> castManagerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<ExternalIntents> externalIntentsProvider) {
    this.analyticsProvider = analyticsProvider;
    this.ldsUiUtilProvider = ldsUiUtilProvider;
    this.timeUtilProvider = timeUtilProvider;
    this.internalIntentsProvider = internalIntentsProvider;
    this.castManagerProvider = castManagerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.externalIntentsProvider = externalIntentsProvider;
  }

  public static MembersInjector<SearchFragment> create(Provider<Analytics> analyticsProvider,
      Provider<LdsUiUtil> ldsUiUtilProvider, Provider<LdsTimeUtil> timeUtilProvider,
      Provider<InternalIntents> internalIntentsProvider,
      Provider<CastManager> castManagerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<ExternalIntents> externalIntentsProvider) {
    return new SearchFragment_MembersInjector(analyticsProvider, ldsUiUtilProvider, timeUtilProvider, internalIntentsProvider, castManagerProvider, networkUtilProvider, externalIntentsProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // Every call asks each provider again. If a provider throws, the fields set before it stay
    // set, and those after it keep whatever they held.
    injectAnalytics(instance, analyticsProvider.get());
    injectLdsUiUtil(instance, ldsUiUtilProvider.get());
    injectTimeUtil(instance, timeUtilProvider.get());
    injectInternalIntents(instance, internalIntentsProvider.get());
    injectCastManager(instance, castManagerProvider.get());
    injectNetworkUtil(instance, networkUtilProvider.get());
    injectExternalIntents(instance, externalIntentsProvider.get());
  }

  /**
   * The setters do no null check and overwrite any existing value, so calling injectMembers twice
   * replaces all seven fields.
   */
  public static void injectAnalytics(SearchFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectLdsUiUtil(SearchFragment instance, LdsUiUtil ldsUiUtil) {
    instance.ldsUiUtil = ldsUiUtil;
  }

  public static void injectTimeUtil(SearchFragment instance, LdsTimeUtil timeUtil) {
    instance.timeUtil = timeUtil;
  }

  public static void injectInternalIntents(SearchFragment instance,
      InternalIntents internalIntents) {
    instance.internalIntents = internalIntents;
  }

  public static void injectCastManager(SearchFragment instance, CastManager castManager) {
    instance.castManager = castManager;
  }

  public static void injectNetworkUtil(SearchFragment instance, NetworkUtil networkUtil) {
    instance.networkUtil = networkUtil;
  }

  public static void injectExternalIntents(SearchFragment instance,
      ExternalIntents externalIntents) {
    instance.externalIntents = externalIntents;
  }
}
