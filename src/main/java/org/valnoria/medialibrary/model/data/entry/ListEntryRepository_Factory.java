/*
 * Builds ListEntryRepository objects from providers of the main database wrapper, the media
 * repository, the favorite repository and analytics. The factory holds the four providers and
 * resolves none of them until get() is called. get() then fetches each one from left to right and
 * passes them to newInstance, which runs the constructor.
 */
package org.valnoria.medialibrary.model.data.entry;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.model.data.favorite.FavoriteRepository;
import org.valnoria.medialibrary.model.data.media.source.MediaRepository;
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper;

public final class ListEntryRepository_Factory implements Factory<ListEntryRepository> {
  private final Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  public ListEntryRepository_Factory(Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    this.mainDatabaseWrapperProvider = mainDatabaseWrapperProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ListEntryRepository get() {
    // Every call builds a new repository, and its four dependencies are fetched fresh from their
    // providers. A provider that returns a new object on each call therefore gives each repository
    // its own instance, while a provider that returns one object shares it.
    return newInstance(mainDatabaseWrapperProvider.get(), mediaRepositoryProvider.get(), favoriteRepositoryProvider.get(), analyticsProvider.get());
  }

  public static ListEntryRepository_Factory create(
      Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    return new ListEntryRepository_Factory(mainDatabaseWrapperProvider, mediaRepositoryProvider, favoriteRepositoryProvider, analyticsProvider);
  }

  /**
   * The parameter order here fixes the order that get() and any direct caller must follow.
   */
  public static ListEntryRepository newInstance(MainDatabaseWrapper mainDatabaseWrapper,
      MediaRepository mediaRepository, FavoriteRepository favoriteRepository, Analytics analytics) {
    return new ListEntryRepository(mainDatabaseWrapper, mediaRepository, favoriteRepository, analytics);
  }
}
