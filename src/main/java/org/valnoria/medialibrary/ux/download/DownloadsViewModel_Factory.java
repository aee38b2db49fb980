/*
 * Builds DownloadsViewModel instances for Dagger from five providers: Analytics,
 * ListEntryRepository, MediaRepository, Prefs and LMLDownloadManager. get resolves every Provider
 * in turn and hands the values to newInstance, which simply calls the constructor; create is a
 * static route to the factory's own constructor.
 */
package org.valnoria.medialibrary.ux.download;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.download.LMLDownloadManager;
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository;
import org.valnoria.medialibrary.model.data.media.source.MediaRepository;
import org.valnoria.medialibrary.model.prefs.Prefs;

public final class DownloadsViewModel_Factory implements Factory<DownloadsViewModel> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<ListEntryRepository> entryRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<LMLDownloadManager> downloadManagerProvider;

  /**
   * Keeps the providers unresolved so that each dependency is fetched only when a view model is
   * built.
   */
  public DownloadsViewModel_Factory(Provider<Analytics> analyticsProvider,
      Provider<ListEntryRepository> entryRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider, Provider<Prefs> prefsProvider,
      Provider<LMLDownloadManager> downloadManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.entryRepositoryProvider = entryRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  /**
   * Each call constructs a new view model and calls each Provider once, in the constructor's
   * parameter order: analytics, entry repository, media repository, prefs, download manager.
   */
  @Override
  public DownloadsViewModel get() {
    return newInstance(analyticsProvider.get(), entryRepositoryProvider.get(), mediaRepositoryProvider.get(), prefsProvider.get(), downloadManagerProvider.get());
  }

  public static DownloadsViewModel_Factory create(Provider<Analytics> analyticsProvider,
      Provider<ListEntryRepository> entryRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider, Provider<Prefs> prefsProvider,
      Provider<LMLDownloadManager> downloadManagerProvider) {
    return new DownloadsViewModel_Factory(analyticsProvider, entryRepositoryProvider, mediaRepositoryProvider, prefsProvider, downloadManagerProvider);
  }

  /**
   * Usable without providers, for example to build the view model directly from ready-made
   * dependencies; it adds no checks of its own.
   */
  public static DownloadsViewModel newInstance(Analytics analytics,
      ListEntryRepository entryRepository, MediaRepository mediaRepository, Prefs prefs,
      LMLDownloadManager downloadManager) {
    return new DownloadsViewModel(analytics, entryRepository, mediaRepository, prefs, downloadManager);
  }
}
