/*
 * Declares the single method that fills a PlaylistsFragment's injected fields.
 */
package org.valnoria.medialibrary.ux.playlist.list;

public interface PlaylistsFragment_GeneratedInjector {
  void injectPlaylistsFragment(PlaylistsFragment playlistsFragment);
}
