/*
 * Creates FavoritesViewModel instances for Dagger from six dependency providers: analytics,
 * favorite repository, list entry repository, prefs, download manager and sync. Construction only
 * stores the providers, so no dependency is requested until get is called. get resolves every
 * provider once per call, in constructor order, and hands the values to newInstance, the single
 * place that invokes the view model's constructor. create is a static shortcut for the same
 * constructor.
 */
package org.valnoria.medialibrary.ux.favorite;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.download.LMLDownloadManager;
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository;
import org.valnoria.medialibrary.model.data.favorite.FavoriteRepository;
import org.valnoria.medialibrary.model.prefs.Prefs;
import org.valnoria.medialibrary.sync.Sync;

public final class FavoritesViewModel_Factory implements Factory<FavoritesViewModel> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<ListEntryRepository> entryRepositoryProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<LMLDownloadManager> downloadManagerProvider;

  private final Provider<Sync> syncProvider;

  public FavoritesViewModel_Factory(Provider<Analytics> analyticsProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ListEntryRepository> entryRepositoryProvider, Provider<Prefs> prefsProvider,
      Provider<LMLDownloadManager> downloadManagerProvider, Provider<Sync> syncProvider) {
    this.analyticsProvider = analyticsProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.entryRepositoryProvider = entryRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.syncProvider = syncProvider;
  }

  @Override
  public FavoritesViewModel get() {
    // Provider calls run left to right, so if one provider throws, the ones after it are never
    // asked and no view model is built.
    return newInstance(analyticsProvider.get(), favoriteRepositoryProvider.get(), entryRepositoryProvider.get(), prefsProvider.get(), downloadManagerProvider.get(), syncProvider.get());
  }

  public static FavoritesViewModel_Factory create(Provider<Analytics> analyticsProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ListEntryRepository> entryRepositoryProvider, Provider<Prefs> prefsProvider,
      Provider<LMLDownloadManager> downloadManagerProvider, Provider<Sync> syncProvider) {
    return new FavoritesViewModel_Factory(analyticsProvider, favoriteRepositoryProvider, entryRepositoryProvider, prefsProvider, downloadManagerProvider, syncProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller can build the view model from
   * instances it already holds without going through providers. No argument is checked for null
   * here.
   */
  public static FavoritesViewModel newInstance(Analytics analytics,
      FavoriteRepository favoriteRepository, ListEntryRepository entryRepository, Prefs prefs,
      LMLDownloadManager downloadManager, Sync sync) {
    return new FavoritesViewModel(analytics, favoriteRepository, entryRepository, prefs, downloadManager, sync);
  }
}
