/*
 * Fills seven fields of a BrowseFragment with values from Dagger providers. The constructor, or
 * create, only stores one Provider per dependency. injectMembers later calls get on each provider
 * and passes the value to a matching static setter, which assigns the fragment field. The setters
 * write the fields directly, so those fields must be visible within this package. The setters can
 * also be called on their own with ready-made instances, without going through the providers.
 */
package org.valnoria.medialibrary.ux.browse;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.download.LMLDownloadManager;
import org.valnoria.medialibrary.intent.ExternalIntents;
import org.valnoria.medialibrary.intent.InternalIntents;
import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.ui.util.LdsUiUtil;
import org.valnoria.mobile.util.LdsTimeUtil;

public final class BrowseFragment_MembersInjector implements MembersInjector<BrowseFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<LdsTimeUtil> timeUtilProvider;

  private final Provider<InternalIntents> internalIntentsProvider;

  private final Provider<ExternalIntents> externalIntentsProvider;

  private final Provider<LMLDownloadManager> downloadManagerProvider;

  private final Provider<LdsUiUtil> ldsUiUtilProvider;

  private final Provider<CastManager> castManagerProvider;

  /**
   * Stores the seven providers without calling get, so building the injector resolves nothing;
   * only injectMembers pulls the values.
   */
  public BrowseFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<LdsTimeUtil> timeUtilProvider, Provider<InternalIntents> internalIntentsProvider,
      Provider<ExternalIntents> externalIntentsProvider,
      Provider<LMLDownloadManager> downloadManagerProvider, Provider<LdsUiUtil> ldsUiUtilProvider,
      Provider<CastManager> castManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.timeUtilProvider = timeUtilProvider;
    this.internalIntentsProvider = internalIntentsProvider;
    this.externalIntentsProvider = externalIntentsProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.ldsUiUtilProvider = ldsUiUtilProvider;
    this.castManagerProvider = castManagerProvider;
  }

  /**
   * Static form of the constructor; it returns the injector typed as the MembersInjector
   * interface, which is how callers hold it.
   */
  public static MembersInjector<BrowseFragment> create(Provider<Analytics> analyticsProvider,
      Provider<LdsTimeUtil> timeUtilProvider, Provider<InternalIntents> internalIntentsProvider,
      Provider<ExternalIntents> externalIntentsProvider,
      Provider<LMLDownloadManager> downloadManagerProvider, Provider<LdsUiUtil> ldsUiUtilProvider,
      Provider<CastManager> castManagerProvider) {
    return new BrowseFragment_MembersInjector(analyticsProvider, timeUtilProvider, internalIntentsProvider, externalIntentsProvider, downloadManagerProvider, ldsUiUtilProvider, castManagerProvider);
  }

  /**
   * Each run calls get on every provider again and overwrites all seven fields, so injecting the
   * same fragment twice repeats all seven lookups. The order runs from analytics to the cast
   * manager. If a provider throws, the fields after it stay unset and the ones before it are
   * already written.
   */
  @Override
  public void injectMembers(BrowseFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectTimeUtil(instance, timeUtilProvider.get());
    injectInternalIntents(instance, internalIntentsProvider.get());
    injectExternalIntents(instance, externalIntentsProvider.get());
    injectDownloadManager(instance, downloadManagerProvider.get());
    injectLdsUiUtil(instance, ldsUiUtilProvider.get());
    injectCastManager(instance, castManagerProvider.get());
  }

  /**
   * Plain field assignment with no null check, so passing null leaves the fragment's field null;
   * the other setters below behave the same way.
   */
  public static void injectAnalytics(BrowseFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectTimeUtil(BrowseFragment instance, LdsTimeUtil timeUtil) {
    instance.timeUtil = timeUtil;
  }

  public static void injectInternalIntents(BrowseFragment instance,
      InternalIntents internalIntents) {
    instance.internalIntents = internalIntents;
  }

  public static void injectExternalIntents(BrowseFragment instance,
      ExternalIntents externalIntents) {
    instance.externalIntents = externalIntents;
  }

  public static void injectDownloadManager(BrowseFragment instance,
      LMLDownloadManager downloadManager) {
    instance.downloadManager = downloadManager;
  }

  public static void injectLdsUiUtil(BrowseFragment instance, LdsUiUtil ldsUiUtil) {
    instance.ldsUiUtil = ldsUiUtil;
  }

  public static void injectCastManager(BrowseFragment instance, CastManager castManager) {
    instance.castManager = castManager;
  }
}
