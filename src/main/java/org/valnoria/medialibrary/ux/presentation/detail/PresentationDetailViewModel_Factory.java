/*
 * Builds PresentationDetailViewModel instances for Dagger. The factory holds Providers for
 * analytics, a presentation repository, a list entry repository, sync and a download manager. The
 * constructor stores them unresolved. Each get call resolves all five and passes them to
 * newInstance, which invokes the view model constructor. create is a static equivalent of the
 * constructor.
 */
package org.valnoria.medialibrary.ux.presentation.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.download.LMLDownloadManager;
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository;
import org.valnoria.medialibrary.model.data.presentation.PresentationRepository;
import org.valnoria.medialibrary.sync.Sync;

public final class PresentationDetailViewModel_Factory implements Factory<PresentationDetailViewModel> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<PresentationRepository> presentationRepositoryProvider;

  private final Provider<ListEntryRepository> entryRepositoryProvider;

  private final Provider<Sync> syncProvider;

  private final Provider<LMLDownloadManager> downloadManagerProvider;

  public PresentationDetailViewModel_Factory(Provider<Analytics> analyticsProvider,
      Provider<PresentationRepository> presentationRepositoryProvider,
      Provider<ListEntryRepository> entryRepositoryProvider, Provider<Sync> syncProvider,
      Provider<LMLDownloadManager> downloadManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.presentationRepositoryProvider = presentationRepositoryProvider;
    this.entryRepositoryProvider = entryRepositoryProvider;
    this.syncProvider = syncProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  /**
   * Creates a separate view model on every call, querying the Providers in constructor-argument
   * order. If any Provider throws, no view model is built.
   */
  @Override
  public PresentationDetailViewModel get() {
    return newInstance(analyticsProvider.get(), presentationRepositoryProvider.get(), entryRepositoryProvider.get(), syncProvider.get(), downloadManagerProvider.get());
  }

  public static PresentationDetailViewModel_Factory create(Provider<Analytics> analyticsProvider,
      Provider<PresentationRepository> presentationRepositoryProvider,
      Provider<ListEntryRepository> entryRepositoryProvider, Provider<Sync> syncProvider,
      Provider<LMLDownloadManager> downloadManagerProvider) {
    return new PresentationDetailViewModel_Factory(analyticsProvider, presentationRepositoryProvider, entryRepositoryProvider, syncProvider, downloadManagerProvider);
  }

  /**
   * Takes already-resolved dependencies and calls the constructor with exactly those objects,
   * bypassing the Providers. This suits callers that must control each argument.
   */
  public static PresentationDetailViewModel newInstance(Analytics analytics,
      PresentationRepository presentationRepository, ListEntryRepository entryRepository, Sync sync,
      LMLDownloadManager downloadManager) {
    return new PresentationDetailViewModel(analytics, presentationRepository, entryRepository, sync, downloadManager);
  }
}
