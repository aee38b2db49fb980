/*
 * Builds FavoriteRepository objects from providers of a FavoriteLocalDataSource, a MediaRepository
 * and analytics. The providers are stored when the factory is created and resolved only inside
 * get(), which passes the three results to newInstance for construction. The local data source is
 * the type that FavoriteLocalDataSource_Factory produces from the database wrapper, so this
 * repository sits one layer above that wrapper.
 */
package org.valnoria.medialibrary.model.data.favorite;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.model.data.media.source.MediaRepository;

public final class FavoriteRepository_Factory implements Factory<FavoriteRepository> {
  private final Provider<FavoriteLocalDataSource> favoriteLocalDataSourceProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  public FavoriteRepository_Factory(
      Provider<FavoriteLocalDataSource> favoriteLocalDataSourceProvider,
      Provider<MediaRepository> mediaRepositoryProvider, Provider<Analytics> analyticsProvider) {
    this.favoriteLocalDataSourceProvider = favoriteLocalDataSourceProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FavoriteRepository get() {
    // Resolving the local data source provider first means its own dependencies are resolved
    // before the media repository and analytics are fetched.
    return newInstance(favoriteLocalDataSourceProvider.get(), mediaRepositoryProvider.get(), analyticsProvider.get());
  }

  public static FavoriteRepository_Factory create(
      Provider<FavoriteLocalDataSource> favoriteLocalDataSourceProvider,
      Provider<MediaRepository> mediaRepositoryProvider, Provider<Analytics> analyticsProvider) {
    return new FavoriteRepository_Factory(favoriteLocalDataSourceProvider, mediaRepositoryProvider, analyticsProvider);
  }

  public static FavoriteRepository newInstance(FavoriteLocalDataSource favoriteLocalDataSource,
      MediaRepository mediaRepository, Analytics analytics) {
    return new FavoriteRepository(favoriteLocalDataSource, mediaRepository, analytics);
  }
}
