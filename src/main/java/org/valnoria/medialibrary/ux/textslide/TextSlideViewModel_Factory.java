/*
 * Builds TextSlideViewModel instances. On every get call it resolves a PresentationRepository and
 * a SavedStateHandle from their providers and hands both to the constructor through newInstance.
 */
package org.valnoria.medialibrary.ux.textslide;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.data.presentation.PresentationRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TextSlideViewModel_Factory implements Factory<TextSlideViewModel> {
  private final Provider<PresentationRepository> presentationRepositoryProvider;

  // Resolved on each get together with the repository. Nothing is cached between calls, so each
  // view model gets whatever the provider returns at that moment.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public TextSlideViewModel_Factory(
      Provider<PresentationRepository> presentationRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.presentationRepositoryProvider = presentationRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public TextSlideViewModel get() {
    return newInstance(presentationRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static TextSlideViewModel_Factory create(
      Provider<PresentationRepository> presentationRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new TextSlideViewModel_Factory(presentationRepositoryProvider, savedStateHandleProvider);
  }

  // Direct construction path for callers that already hold both values. get funnels through here
  // so the constructor call lives in one place.
  public static TextSlideViewModel newInstance(PresentationRepository presentationRepository,
      SavedStateHandle savedStateHandle) {
    return new TextSlideViewModel(presentationRepository, savedStateHandle);
  }
}
