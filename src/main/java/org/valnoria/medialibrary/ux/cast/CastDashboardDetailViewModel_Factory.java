/*
 * Builds CastDashboardDetailViewModel instances for Dagger from a playlist manager, a
 * SavedStateHandle and the list-entry repository. The constructor, or create, stores the three
 * providers. get pulls one value from each and passes them to newInstance, which calls the view
 * model constructor. The SavedStateHandle arrives through a provider just like the other
 * dependencies.
 */
package org.valnoria.medialibrary.ux.cast;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.media.manager.MediaPlaylistManager;
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository;

public final class CastDashboardDetailViewModel_Factory implements Factory<CastDashboardDetailViewModel> {
  private final Provider<MediaPlaylistManager> mediaPlaylistManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ListEntryRepository> listEntryRepositoryProvider;

  public CastDashboardDetailViewModel_Factory(
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ListEntryRepository> listEntryRepositoryProvider) {
    this.mediaPlaylistManagerProvider = mediaPlaylistManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.listEntryRepositoryProvider = listEntryRepositoryProvider;
  }

  /**
   * Resolves all three providers anew on every call, so each call yields a new view model. A
   * throwing provider stops construction.
   */
  @Override
  public CastDashboardDetailViewModel get() {
    return newInstance(mediaPlaylistManagerProvider.get(), savedStateHandleProvider.get(), listEntryRepositoryProvider.get());
  }

  public static CastDashboardDetailViewModel_Factory create(
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ListEntryRepository> listEntryRepositoryProvider) {
    return new CastDashboardDetailViewModel_Factory(mediaPlaylistManagerProvider, savedStateHandleProvider, listEntryRepositoryProvider);
  }

  /**
   * Argument positions match the view model constructor exactly. Callers holding real instances
   * can use it without providers.
   */
  public static CastDashboardDetailViewModel newInstance(
      MediaPlaylistManager mediaPlaylistManager, SavedStateHandle savedStateHandle,
      ListEntryRepository listEntryRepository) {
    return new CastDashboardDetailViewModel(mediaPlaylistManager, savedStateHandle, listEntryRepository);
  }
}
