/*
 * Gives an ImagePlayerFragment its one injected dependency, the MediaPlaylistManager. The provider
 * passed to the constructor or to create is kept until injectMembers runs. injectMembers then
 * fetches a value from it and writes that value into the fragment through the static setter below.
 */
package org.valnoria.medialibrary.ux.media.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.media.manager.MediaPlaylistManager;

/**
 * A {@link MembersInjector} implementation for {@link ImagePlayerFragment}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ImagePlayerFragment_MembersInjector implements MembersInjector<ImagePlayerFragment> {
  private final Provider<MediaPlaylistManager> mediaPlaylistManagerProvider;

  public ImagePlayerFragment_MembersInjector(
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider) {
    this.mediaPlaylistManagerProvider = mediaPlaylistManagerProvider;
  }

  public static MembersInjector<ImagePlayerFragment> create(
      Provider<MediaPlaylistManager> mediaPlaylistManagerProvider) {
    return new ImagePlayerFragment_MembersInjector(mediaPlaylistManagerProvider);
  }

  @Override
  public void injectMembers(ImagePlayerFragment instance) {
    injectMediaPlaylistManager(instance, mediaPlaylistManagerProvider.get());
  }

  public static void injectMediaPlaylistManager(ImagePlayerFragment instance,
      MediaPlaylistManager mediaPlaylistManager) {
    // This writes the field directly, so the fragment field must be reachable from this package.
    // Whatever value is passed is stored without a check, including null.
    instance.mediaPlaylistManager = mediaPlaylistManager;
  }
}
