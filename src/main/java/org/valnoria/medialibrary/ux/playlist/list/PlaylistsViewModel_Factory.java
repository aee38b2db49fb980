/*
 * Builds PlaylistsViewModel instances for Dagger from five stored Providers. The constructor only
 * keeps the Providers. Each get call resolves all five and passes them to newInstance, which calls
 * the view model constructor directly. The SavedStateHandle arrives through a Provider like the
 * other dependencies, so each get uses whatever handle that Provider returns at that moment.
 */
package org.valnoria.medialibrary.ux.playlist.list;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository;
import org.valnoria.medialibrary.model.data.playlist.PlaylistRepository;
import org.valnoria.medialibrary.model.prefs.Prefs;

public final class PlaylistsViewModel_Factory implements Factory<PlaylistsViewModel> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<ListEntryRepository> entryRepositoryProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PlaylistsViewModel_Factory(Provider<Analytics> analyticsProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ListEntryRepository> entryRepositoryProvider, Provider<Prefs> prefsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.analyticsProvider = analyticsProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.entryRepositoryProvider = entryRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Returns a newly constructed view model on every call, with no caching here. The Providers are
   * queried left to right, in the same order as the constructor arguments.
   */
  @Override
  public PlaylistsViewModel get() {
    return newInstance(analyticsProvider.get(), playlistRepositoryProvider.get(), entryRepositoryProvider.get(), prefsProvider.get(), savedStateHandleProvider.get());
  }

  public static PlaylistsViewModel_Factory create(Provider<Analytics> analyticsProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ListEntryRepository> entryRepositoryProvider, Provider<Prefs> prefsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PlaylistsViewModel_Factory(analyticsProvider, playlistRepositoryProvider, entryRepositoryProvider, prefsProvider, savedStateHandleProvider);
  }

  /**
   * Skips the Providers entirely, so a caller that already holds the five dependencies builds the
   * view model with exactly those objects.
   */
  public static PlaylistsViewModel newInstance(Analytics analytics,
      PlaylistRepository playlistRepository, ListEntryRepository entryRepository, Prefs prefs,
      SavedStateHandle savedStateHandle) {
    return new PlaylistsViewModel(analytics, playlistRepository, entryRepository, prefs, savedStateHandle);
  }
}
