/*
 * Builds PlaylistRepository objects for Dagger from nine dependencies: the database wrapper, the
 * media, list-entry and favorite repositories, a file helper, a Gson instance, a work scheduler
 * and analytics. The constructor and create only store providers. get() resolves all nine in
 * order, and newInstance hands them to the repository's constructor, so each get() produces a new
 * repository. List-entry repositories are requested through two separate providers of the same
 * type, so the compiler cannot check that those two are passed in the right order.
 */
package org.valnoria.medialibrary.model.data.playlist;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository;
import org.valnoria.medialibrary.model.data.favorite.FavoriteRepository;
import org.valnoria.medialibrary.model.data.media.source.MediaRepository;
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper;
import org.valnoria.medialibrary.ui.util.FileUtil;
import org.valnoria.medialibrary.work.WorkScheduler;

public final class PlaylistRepository_Factory implements Factory<PlaylistRepository> {
  private final Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  /**
   * Same type as listEntryRepositoryProvider below. The two are kept apart and go to different
   * constructor parameters, entryRepository and listEntryRepository.
   */
  private final Provider<ListEntryRepository> entryRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  /**
   * Resolved separately from entryRepositoryProvider. Whether both constructor arguments end up as
   * the same object depends on the providers supplied, not on this factory.
   */
  private final Provider<ListEntryRepository> listEntryRepositoryProvider;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<WorkScheduler> workSchedulerProvider;

  private final Provider<Analytics> analyticsProvider;

  public PlaylistRepository_Factory(Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<ListEntryRepository> entryRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ListEntryRepository> listEntryRepositoryProvider, Provider<FileUtil> fileUtilProvider,
      Provider<Gson> gsonProvider, Provider<WorkScheduler> workSchedulerProvider,
      Provider<Analytics> analyticsProvider) {
    this.mainDatabaseWrapperProvider = mainDatabaseWrapperProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.entryRepositoryProvider = entryRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.listEntryRepositoryProvider = listEntryRepositoryProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.gsonProvider = gsonProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PlaylistRepository get() {
    // Argument order matters most for the two ListEntryRepository providers: exchanging them would
    // still compile, but each would land in the other's constructor slot.
    return newInstance(mainDatabaseWrapperProvider.get(), mediaRepositoryProvider.get(), entryRepositoryProvider.get(), favoriteRepositoryProvider.get(), listEntryRepositoryProvider.get(), fileUtilProvider.get(), gsonProvider.get(), workSchedulerProvider.get(), analyticsProvider.get());
  }

  public static PlaylistRepository_Factory create(
      Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<ListEntryRepository> entryRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ListEntryRepository> listEntryRepositoryProvider, Provider<FileUtil> fileUtilProvider,
      Provider<Gson> gsonProvider, Provider<WorkScheduler> workSchedulerProvider,
      Provider<Analytics> analyticsProvider) {
    return new PlaylistRepository_Factory(mainDatabaseWrapperProvider, mediaRepositoryProvider, entryRepositoryProvider, favoriteRepositoryProvider, listEntryRepositoryProvider, fileUtilProvider, gsonProvider, workSchedulerProvider, analyticsProvider);
  }

  /**
   * Accepts already resolved dependencies; the two ListEntryRepository parameters are told apart
   * only by position.
   */
  public static PlaylistRepository newInstance(MainDatabaseWrapper mainDatabaseWrapper,
      MediaRepository mediaRepository, ListEntryRepository entryRepository,
      FavoriteRepository favoriteRepository, ListEntryRepository listEntryRepository,
      FileUtil fileUtil, Gson gson, WorkScheduler workScheduler, Analytics analytics) {
    return new PlaylistRepository(mainDatabaseWrapper, mediaRepository, entryRepository, favoriteRepository, listEntryRepository, fileUtil, gson, workScheduler, analytics);
  }
}
