/*
 * Builds GlobalMediaStateViewModel instances for Dagger. The factory keeps providers for
 * analytics, the media playlist manager and the cast manager. Each get() call reads all three
 * providers, in that order, and passes the values to newInstance, which calls the constructor.
 * create() is the static builder for the factory, and newInstance is the direct route for code
 * that already has the three dependencies.
 */
package org.valnoria.medialibrary.ux.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager;
import org.valnoria.mobile.media.cast.CastManager;

public final class GlobalMediaStateViewModel_Factory implements Factory<GlobalMediaStateViewModel> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<MediaPlaylistManager> mediaPlaylistManagerProvider;

  private final Provider<CastManager> castManagerProvider;

  public GlobalMediaStateViewModel_Factory(Provider<Analytics> analyticsProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<CastManager> castManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.mediaPlaylistManagerProvider = mediaPlaylistManagerProvider;
    this.castManagerProvider = castManagerProvider;
  }

  @Override
  public GlobalMediaStateViewModel get() {
    // Each call yields a new view model. Whether the playlist manager and cast manager are the
    // same objects on every call depends on their providers' scoping.
    return newInstance(analyticsProvider.get(), mediaPlaylistManagerProvider.get(), castManagerProvider.get());
  }

  public static GlobalMediaStateViewModel_Factory create(Provider<Analytics> analyticsProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<CastManager> castManagerProvider) {
    return new GlobalMediaStateViewModel_Factory(analyticsProvider, mediaPlaylistManagerProvider, castManagerProvider);
  }

  /**
   * The argument order follows the GlobalMediaStateViewModel constructor, and get() passes values
   * in that same order.
   */
  public static GlobalMediaStateViewModel newInstance(Analytics analytics,
      MediaPlaylistManager mediaPlaylistManager, CastManager castManager) {
    return new GlobalMediaStateViewModel(analytics, mediaPlaylistManager, castManager);
  }
}
