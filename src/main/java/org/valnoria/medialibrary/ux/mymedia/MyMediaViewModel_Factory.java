/*
 * Builds MyMediaViewModel instances for Dagger. get takes one Analytics, one Prefs and one
 * MediaPlaylistManager from the stored providers and passes them to newInstance, which calls the
 * view model's constructor. Every call to get builds a new view model, so any sharing must come
 * from the caller. newInstance can also be called directly with ready-made values.
 */
package org.valnoria.medialibrary.ux.mymedia;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager;
import org.valnoria.medialibrary.model.prefs.Prefs;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MyMediaViewModel_Factory implements Factory<MyMediaViewModel> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<MediaPlaylistManager> mediaPlaylistManagerProvider;

  public MyMediaViewModel_Factory(Provider<Analytics> analyticsProvider,
      Provider<Prefs> prefsProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
    this.mediaPlaylistManagerProvider = mediaPlaylistManagerProvider;
  }

  @Override
  public MyMediaViewModel get() {
    // The argument order here must match newInstance and the MyMediaViewModel constructor:
    // analytics, prefs, then the playlist manager.
    return newInstance(analyticsProvider.get(), prefsProvider.get(), mediaPlaylistManagerProvider.get());
  }

  public static MyMediaViewModel_Factory create(Provider<Analytics> analyticsProvider,
      Provider<Prefs> prefsProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider) {
    return new MyMediaViewModel_Factory(analyticsProvider, prefsProvider, mediaPlaylistManagerProvider);
  }

  public static MyMediaViewModel newInstance(Analytics analytics, Prefs prefs,
      MediaPlaylistManager mediaPlaylistManager) {
    // There is no caching or null check here. The constructor receives exactly what was passed in.
    return new MyMediaViewModel(analytics, prefs, mediaPlaylistManager);
  }
}
