/*
 * Builds AddToCollectionViewModel objects from three providers: a presentation repository, a
 * playlist repository and a SavedStateHandle. get() reads all three and passes them, in
 * constructor order, to newInstance, which calls the constructor. The static create() wraps the
 * providers in a factory, so the view model can be built either through a provider chain or from
 * values the caller already holds.
 */
package org.valnoria.medialibrary.ux.add;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.data.playlist.PlaylistRepository;
import org.valnoria.medialibrary.model.data.presentation.PresentationRepository;

public final class AddToCollectionViewModel_Factory implements Factory<AddToCollectionViewModel> {
  private final Provider<PresentationRepository> presentationRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AddToCollectionViewModel_Factory(
      Provider<PresentationRepository> presentationRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.presentationRepositoryProvider = presentationRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AddToCollectionViewModel get() {
    // Reads each provider once per call and builds a new view model every time. Because the
    // SavedStateHandle comes from a provider, each view model can receive the handle that belongs
    // to its own screen.
    return newInstance(presentationRepositoryProvider.get(), playlistRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static AddToCollectionViewModel_Factory create(
      Provider<PresentationRepository> presentationRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AddToCollectionViewModel_Factory(presentationRepositoryProvider, playlistRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * The argument order must match the AddToCollectionViewModel constructor, since this method only
   * forwards the values to it.
   */
  public static AddToCollectionViewModel newInstance(
      PresentationRepository presentationRepository, PlaylistRepository playlistRepository,
      SavedStateHandle savedStateHandle) {
    return new AddToCollectionViewModel(presentationRepository, playlistRepository, savedStateHandle);
  }
}
