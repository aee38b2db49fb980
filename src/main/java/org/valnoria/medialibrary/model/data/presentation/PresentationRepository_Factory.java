/*
 * Supplies PresentationRepository objects for dependency injection. It stores one Provider for
 * each of the repository's nine constructor dependencies. Each get() call asks every provider for
 * a value, in constructor order, and passes the values to newInstance, which builds a new
 * repository each time. create() does the same job as the public constructor, and newInstance lets
 * a caller that already holds the dependencies skip the providers.
 */
package org.valnoria.medialibrary.model.data.presentation;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository;
import org.valnoria.medialibrary.model.data.favorite.FavoriteRepository;
import org.valnoria.medialibrary.model.data.media.source.MediaRepository;
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper;
import org.valnoria.medialibrary.ui.util.FileUtil;
import org.valnoria.medialibrary.ui.util.ToastUtil;
import org.valnoria.medialibrary.work.WorkScheduler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresentationRepository_Factory implements Factory<PresentationRepository> {
  // Providers are stored rather than resolved, so no dependency is obtained until get() runs, and
  // each provider is called once per get().
  private final Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<ListEntryRepository> listEntryRepositoryProvider;

  private final Provider<ToastUtil> toastUtilProvider;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<WorkScheduler> workSchedulerProvider;

  private final Provider<Analytics> analyticsProvider;

  public PresentationRepository_Factory(Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ListEntryRepository> listEntryRepositoryProvider,
      Provider<ToastUtil> toastUtilProvider, Provider<FileUtil> fileUtilProvider,
      Provider<Gson> gsonProvider, Provider<WorkScheduler> workSchedulerProvider,
      Provider<Analytics> analyticsProvider) {
    this.mainDatabaseWrapperProvider = mainDatabaseWrapperProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.listEntryRepositoryProvider = listEntryRepositoryProvider;
    this.toastUtilProvider = toastUtilProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.gsonProvider = gsonProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PresentationRepository get() {
    // The arguments follow the PresentationRepository constructor's parameter order. All nine
    // types are distinct, so a reordering here or in newInstance would fail to compile rather than
    // mix up dependencies.
    return newInstance(mainDatabaseWrapperProvider.get(), mediaRepositoryProvider.get(), favoriteRepositoryProvider.get(), listEntryRepositoryProvider.get(), toastUtilProvider.get(), fileUtilProvider.get(), gsonProvider.get(), workSchedulerProvider.get(), analyticsProvider.get());
  }

  // Static counterpart of the constructor; it only stores the nine providers and resolves none of
  // them.
  public static PresentationRepository_Factory create(
      Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ListEntryRepository> listEntryRepositoryProvider,
      Provider<ToastUtil> toastUtilProvider, Provider<FileUtil> fileUtilProvider,
      Provider<Gson> gsonProvider, Provider<WorkScheduler> workSchedulerProvider,
      Provider<Analytics> analyticsProvider) {
    return new PresentationRepository_Factory(mainDatabaseWrapperProvider, mediaRepositoryProvider, favoriteRepositoryProvider, listEntryRepositoryProvider, toastUtilProvider, fileUtilProvider, gsonProvider, workSchedulerProvider, analyticsProvider);
  }

  // Builds a new repository on every call from dependencies that are already resolved, with no
  // provider involved.
  public static PresentationRepository newInstance(MainDatabaseWrapper mainDatabaseWrapper,
      MediaRepository mediaRepository, FavoriteRepository favoriteRepository,
      ListEntryRepository listEntryRepository, ToastUtil toastUtil, FileUtil fileUtil, Gson gson,
      WorkScheduler workScheduler, Analytics analytics) {
    return new PresentationRepository(mainDatabaseWrapper, mediaRepository, favoriteRepository, listEntryRepository, toastUtil, fileUtil, gson, workScheduler, analytics);
  }
}
