/*
 * Builds PresentationsViewModel instances from six providers: analytics, the presentation and
 * list-entry repositories, prefs, sync and a SavedStateHandle. The constructor and create() only
 * store the providers and resolve nothing. get() pulls a value from every provider on each call
 * and passes them through newInstance, so each get() yields a new view model. Whether the
 * dependencies themselves are shared depends on how their providers are bound.
 */
package org.valnoria.medialibrary.ux.presentation.list;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository;
import org.valnoria.medialibrary.model.data.presentation.PresentationRepository;
import org.valnoria.medialibrary.model.prefs.Prefs;
import org.valnoria.medialibrary.sync.Sync;

public final class PresentationsViewModel_Factory implements Factory<PresentationsViewModel> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<PresentationRepository> presentationRepositoryProvider;

  private final Provider<ListEntryRepository> entryRepositoryProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<Sync> syncProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PresentationsViewModel_Factory(Provider<Analytics> analyticsProvider,
      Provider<PresentationRepository> presentationRepositoryProvider,
      Provider<ListEntryRepository> entryRepositoryProvider, Provider<Prefs> prefsProvider,
      Provider<Sync> syncProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.analyticsProvider = analyticsProvider;
    this.presentationRepositoryProvider = presentationRepositoryProvider;
    this.entryRepositoryProvider = entryRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.syncProvider = syncProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PresentationsViewModel get() {
    // Java evaluates arguments left to right, so analytics is resolved first and the
    // SavedStateHandle last. A provider that throws stops the view model from being built, and
    // providers later in the list are then never asked.
    return newInstance(analyticsProvider.get(), presentationRepositoryProvider.get(), entryRepositoryProvider.get(), prefsProvider.get(), syncProvider.get(), savedStateHandleProvider.get());
  }

  public static PresentationsViewModel_Factory create(Provider<Analytics> analyticsProvider,
      Provider<PresentationRepository> presentationRepositoryProvider,
      Provider<ListEntryRepository> entryRepositoryProvider, Provider<Prefs> prefsProvider,
      Provider<Sync> syncProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PresentationsViewModel_Factory(analyticsProvider, presentationRepositoryProvider, entryRepositoryProvider, prefsProvider, syncProvider, savedStateHandleProvider);
  }

  /**
   * Lets code that already holds all six dependencies build the view model directly, bypassing the
   * providers. Nothing is null-checked here; values go to the constructor unchanged.
   */
  public static PresentationsViewModel newInstance(Analytics analytics,
      PresentationRepository presentationRepository, ListEntryRepository entryRepository,
      Prefs prefs, Sync sync, SavedStateHandle savedStateHandle) {
    return new PresentationsViewModel(analytics, presentationRepository, entryRepository, prefs, sync, savedStateHandle);
  }
}
