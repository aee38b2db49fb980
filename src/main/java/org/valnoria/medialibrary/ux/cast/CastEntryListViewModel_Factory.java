/*
 * Builds CastEntryListViewModel instances for Dagger: get pulls a PresentationRepository from the
 * held Provider and passes it to newInstance, which calls the constructor.
 */
package org.valnoria.medialibrary.ux.cast;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.data.presentation.PresentationRepository;

public final class CastEntryListViewModel_Factory implements Factory<CastEntryListViewModel> {
  private final Provider<PresentationRepository> presentationRepositoryProvider;

  public CastEntryListViewModel_Factory(
      Provider<PresentationRepository> presentationRepositoryProvider) {
    this.presentationRepositoryProvider = presentationRepositoryProvider;
  }

  /**
   * Each call constructs a fresh view model, with the repository taken from the Provider at call
   * time rather than when the factory was made.
   */
  @Override
  public CastEntryListViewModel get() {
    return newInstance(presentationRepositoryProvider.get());
  }

  public static CastEntryListViewModel_Factory create(
      Provider<PresentationRepository> presentationRepositoryProvider) {
    return new CastEntryListViewModel_Factory(presentationRepositoryProvider);
  }

  public static CastEntryListViewModel newInstance(
      PresentationRepository presentationRepository) {
    return new CastEntryListViewModel(presentationRepository);
  }
}
