/*
 * Fills the single mediaPlaylistManager field of an EntryImagePlayerFragment from a stored
 * Provider. injectMembers() asks the provider for a value on each call and assigns it through the
 * static setter, which writes the field directly.
 */
package org.valnoria.medialibrary.ux.entry.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.media.manager.MediaPlaylistManager;

public final class EntryImagePlayerFragment_MembersInjector implements MembersInjector<EntryImagePlayerFragment> {
  private final Provider<MediaPlaylistManager> mediaPlaylistManagerProvider;

  public EntryImagePlayerFragment_MembersInjector(
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider) {
    this.mediaPlaylistManagerProvider = mediaPlaylistManagerProvider;
  }

  public static MembersInjector<EntryImagePlayerFragment> create(
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider) {
    return new EntryImagePlayerFragment_MembersInjector(mediaPlaylistManagerProvider);
  }

  @Override
  public void injectMembers(EntryImagePlayerFragment instance) {
    // The provider is asked again on every call, so injecting the same fragment twice replaces the
    // field with whatever the provider returns the second time.
    injectMediaPlaylistManager(instance, mediaPlaylistManagerProvider.get());
  }

  public static void injectMediaPlaylistManager(EntryImagePlayerFragment instance,
      MediaPlaylistManager mediaPlaylistManager) {
    instance.mediaPlaylistManager = mediaPlaylistManager;
  }
}
