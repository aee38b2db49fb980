/*
 * Builds EntryPagerViewModel instances for Dagger from five stored Providers, one per constructor
 * dependency. On each get() it asks every provider for a value and passes the five values to the
 * view model constructor through newInstance(). create() only wraps a set of providers in a new
 * factory. newInstance() is the plain constructor call, usable where the dependencies are already
 * at hand.
 */
package org.valnoria.medialibrary.ux.entry.pager;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager;
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository;
import org.valnoria.mobile.media.cast.CastManager;

public final class EntryPagerViewModel_Factory implements Factory<EntryPagerViewModel> {
  /**
   * Providers are kept instead of values, so each get() asks them again; whether that returns a
   * shared or a new object depends on how each binding is scoped.
   */
  private final Provider<ListEntryRepository> listEntryRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<MediaPlaylistManager> mediaPlaylistManagerProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public EntryPagerViewModel_Factory(Provider<ListEntryRepository> listEntryRepositoryProvider,
      Provider<Analytics> analyticsProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<CastManager> castManagerProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.listEntryRepositoryProvider = listEntryRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.mediaPlaylistManagerProvider = mediaPlaylistManagerProvider;
    this.castManagerProvider = castManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public EntryPagerViewModel get() {
    // Each provider is called once per view model, in constructor-parameter order; if any provider
    // throws, no view model is built and the exception propagates.
    return newInstance(listEntryRepositoryProvider.get(), analyticsProvider.get(), mediaPlaylistManagerProvider.get(), castManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static EntryPagerViewModel_Factory create(
      Provider<ListEntryRepository> listEntryRepositoryProvider, Provider<Analytics> analyticsProvider,
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<CastManager> castManagerProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    return new EntryPagerViewModel_Factory(listEntryRepositoryProvider, analyticsProvider, mediaPlaylistManagerProvider, castManagerProvider, savedStateHandleProvider);
  }

  public static EntryPagerViewModel newInstance(ListEntryRepository listEntryRepository,
      Analytics analytics, MediaPlaylistManager mediaPlaylistManager, CastManager castManager,
      SavedStateHandle savedStateHandle) {
    // Values are passed through exactly as given, with no null checks here, so a null dependency
    // reaches the constructor unchanged.
    return new EntryPagerViewModel(listEntryRepository, analytics, mediaPlaylistManager, castManager, savedStateHandle);
  }
}
