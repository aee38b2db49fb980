/*
 * Sets six dependency fields on a PresentationDetailFragment using six Providers held since
 * construction. create and the constructor only record the Providers. injectMembers resolves each
 * one and routes the value through a static setter that assigns the matching fragment field
 * directly. Each setter is public and static, so one field can be set without touching the others.
 * Since the assignments happen outside the fragment class but inside its package, those fields
 * must be at least package-visible.
 */
package org.valnoria.medialibrary.ux.presentation.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.intent.ExternalIntents;
import org.valnoria.medialibrary.intent.InternalIntents;
import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.ui.util.LdsUiUtil;
import org.valnoria.mobile.util.LdsTimeUtil;

public final class PresentationDetailFragment_MembersInjector implements MembersInjector<PresentationDetailFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<LdsTimeUtil> timeUtilProvider;

  private final Provider<InternalIntents> internalIntentsProvider;

  private final Provider<LdsUiUtil> ldsUiUtilProvider;

  private final Provider<ExternalIntents> externalIntentsProvider;

  private final Provider<CastManager> castManagerProvider;

  /**
   * Only assigns the Providers; nothing is resolved here, so building the injector triggers no
   * dependency lookups.
   */
  public PresentationDetailFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<LdsTimeUtil> timeUtilProvider, Provider<InternalIntents> internalIntentsProvider,
      Provider<LdsUiUtil> ldsUiUtilProvider, Provider<ExternalIntents> externalIntentsProvider,
      Provider<CastManager> castManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.timeUtilProvider = timeUtilProvider;
    this.internalIntentsProvider = internalIntentsProvider;
    this.ldsUiUtilProvider = ldsUiUtilProvider;
    this.externalIntentsProvider = externalIntentsProvider;
    this.castManagerProvider = castManagerProvider;
  }

  public static MembersInjector<PresentationDetailFragment> create(
      Provider<Analytics> analyticsProvider, Provider<LdsTimeUtil> timeUtilProvider,
      Provider<InternalIntents> internalIntentsProvider, Provider<LdsUiUtil> ldsUiUtilProvider,
      Provider<ExternalIntents> externalIntentsProvider,
      Provider<CastManager> castManagerProvider) {
    return new PresentationDetailFragment_MembersInjector(analyticsProvider, timeUtilProvider, internalIntentsProvider, ldsUiUtilProvider, externalIntentsProvider, castManagerProvider);
  }

  /**
   * Resolves the Providers once per call in this order: analytics, time util, internal intents, UI
   * util, external intents, cast manager. This differs from the playlist fragment injector's
   * order. A Provider that throws stops the sequence, leaving the later fields unset. Repeated
   * calls replace every field with new get results.
   */
  @Override
  public void injectMembers(PresentationDetailFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectTimeUtil(instance, timeUtilProvider.get());
    injectInternalIntents(instance, internalIntentsProvider.get());
    injectLdsUiUtil(instance, ldsUiUtilProvider.get());
    injectExternalIntents(instance, externalIntentsProvider.get());
    injectCastManager(instance, castManagerProvider.get());
  }

  /**
   * A direct field write with no null check; a null argument simply stores null.
   */
  public static void injectAnalytics(PresentationDetailFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectTimeUtil(PresentationDetailFragment instance, LdsTimeUtil timeUtil) {
    instance.timeUtil = timeUtil;
  }

  public static void injectInternalIntents(PresentationDetailFragment instance,
      InternalIntents internalIntents) {
    instance.internalIntents = internalIntents;
  }

  public static void injectLdsUiUtil(PresentationDetailFragment instance, LdsUiUtil ldsUiUtil) {
    instance.ldsUiUtil = ldsUiUtil;
  }

  public static void injectExternalIntents(PresentationDetailFragment instance,
      ExternalIntents externalIntents) {
    instance.externalIntents = externalIntents;
  }

  public static void injectCastManager(PresentationDetailFragment instance,
      CastManager castManager) {
    instance.castManager = castManager;
  }
}
