/*
 * Supplies a MediaDetailPagerFragment with its Analytics instance. The stored provider is asked
 * once for each injectMembers call, and the result goes through the static setter.
 */
package org.valnoria.medialibrary.ux.media;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;

public final class MediaDetailPagerFragment_MembersInjector implements MembersInjector<MediaDetailPagerFragment> {
  private final Provider<Analytics> analyticsProvider;

  public MediaDetailPagerFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<MediaDetailPagerFragment> create(
      Provider<Analytics> analyticsProvider) {
    return new MediaDetailPagerFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(MediaDetailPagerFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Direct field write, so analytics must stay visible to this package. Callers can also use it
   * alone to set a known instance.
   */
  public static void injectAnalytics(MediaDetailPagerFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
