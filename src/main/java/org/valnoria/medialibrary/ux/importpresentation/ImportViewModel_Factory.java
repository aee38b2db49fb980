/*
 * Builds ImportViewModel instances for Dagger. The four Provider fields are fixed when the factory
 * is constructed. Each get() call pulls one value from every provider, in the order analytics,
 * context, presentation repository, playlist repository, and passes them to newInstance. create()
 * is the static way to build the factory. newInstance lets a caller that already holds the four
 * dependencies build the view model without going through providers.
 */
package org.valnoria.medialibrary.ux.importpresentation;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.model.data.playlist.PlaylistRepository;
import org.valnoria.medialibrary.model.data.presentation.PresentationRepository;

public final class ImportViewModel_Factory implements Factory<ImportViewModel> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PresentationRepository> presentationRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  public ImportViewModel_Factory(Provider<Analytics> analyticsProvider,
      Provider<Context> contextProvider,
      Provider<PresentationRepository> presentationRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
    this.presentationRepositoryProvider = presentationRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
  }

  @Override
  public ImportViewModel get() {
    // The providers are asked again on every call, so a new ImportViewModel results each time,
    // while whether its dependencies are shared depends on each provider's scoping.
    return newInstance(analyticsProvider.get(), contextProvider.get(), presentationRepositoryProvider.get(), playlistRepositoryProvider.get());
  }

  public static ImportViewModel_Factory create(Provider<Analytics> analyticsProvider,
      Provider<Context> contextProvider,
      Provider<PresentationRepository> presentationRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    return new ImportViewModel_Factory(analyticsProvider, contextProvider, presentationRepositoryProvider, playlistRepositoryProvider);
  }

  /**
   * The argument order matches the ImportViewModel constructor, and get() relies on that order.
   */
  public static ImportViewModel newInstance(Analytics analytics, Context context,
      PresentationRepository presentationRepository, PlaylistRepository playlistRepository) {
    return new ImportViewModel(analytics, context, presentationRepository, playlistRepository);
  }
}
