/*
 * Builds MediaLocalDataSource objects for Dagger from a database wrapper, a video metadata helper
 * and preferences. The constructor and create only store the three providers. They are not
 * resolved until get(), which asks each one for a value and hands the results to newInstance.
 * Since newInstance calls the constructor directly, every get() returns a new data source.
 */
package org.valnoria.medialibrary.model.data.media.source;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper;
import org.valnoria.medialibrary.model.prefs.Prefs;
import org.valnoria.medialibrary.model.webservice.util.VideoMetadataUtil;

public final class MediaLocalDataSource_Factory implements Factory<MediaLocalDataSource> {
  private final Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider;

  private final Provider<VideoMetadataUtil> videoMetadataUtilProvider;

  private final Provider<Prefs> prefsProvider;

  public MediaLocalDataSource_Factory(Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider,
      Provider<VideoMetadataUtil> videoMetadataUtilProvider, Provider<Prefs> prefsProvider) {
    this.mainDatabaseWrapperProvider = mainDatabaseWrapperProvider;
    this.videoMetadataUtilProvider = videoMetadataUtilProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public MediaLocalDataSource get() {
    // Each provider is queried on every call, in the same order as newInstance's parameters:
    // database wrapper, metadata helper, then prefs.
    return newInstance(mainDatabaseWrapperProvider.get(), videoMetadataUtilProvider.get(), prefsProvider.get());
  }

  public static MediaLocalDataSource_Factory create(
      Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider,
      Provider<VideoMetadataUtil> videoMetadataUtilProvider, Provider<Prefs> prefsProvider) {
    return new MediaLocalDataSource_Factory(mainDatabaseWrapperProvider, videoMetadataUtilProvider, prefsProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build a data source without going
   * through providers.
   */
  public static MediaLocalDataSource newInstance(MainDatabaseWrapper db,
      VideoMetadataUtil videoMetadataUtil, Prefs prefs) {
    return new MediaLocalDataSource(db, videoMetadataUtil, prefs);
  }
}
