/*
 * Injects the playlist manager into an existing MusicIntentReceiver. injectMembers asks the one
 * provider for a MediaPlaylistManager, and the static setter stores it in the receiver's field.
 */
package org.valnoria.medialibrary.receiver;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.media.manager.MediaPlaylistManager;

public final class MusicIntentReceiver_MembersInjector implements MembersInjector<MusicIntentReceiver> {
  private final Provider<MediaPlaylistManager> mediaPlaylistManagerProvider;

  public MusicIntentReceiver_MembersInjector(
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider) {
    this.mediaPlaylistManagerProvider = mediaPlaylistManagerProvider;
  }

  public static MembersInjector<MusicIntentReceiver> create(
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider) {
    return new MusicIntentReceiver_MembersInjector(mediaPlaylistManagerProvider);
  }

  @Override
  public void injectMembers(MusicIntentReceiver instance) {
    injectMediaPlaylistManager(instance, mediaPlaylistManagerProvider.get());
  }

  public static void injectMediaPlaylistManager(MusicIntentReceiver instance,
      MediaPlaylistManager mediaPlaylistManager) {
    // Writes the field directly, so the field must not be private. The setter can also be used
    // alone when no provider is at hand.
    instance.mediaPlaylistManager = mediaPlaylistManager;
  }
}
