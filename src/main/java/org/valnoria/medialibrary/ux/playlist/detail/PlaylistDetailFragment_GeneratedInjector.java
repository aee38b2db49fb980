/*
 * Declares one method that accepts a PlaylistDetailFragment for member injection.
 */
package org.valnoria.medialibrary.ux.playlist.detail;

public interface PlaylistDetailFragment_GeneratedInjector {
  void injectPlaylistDetailFragment(PlaylistDetailFragment playlistDetailFragment);
}
