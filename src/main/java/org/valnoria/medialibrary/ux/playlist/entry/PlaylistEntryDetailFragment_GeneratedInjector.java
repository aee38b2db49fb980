/*
 * Declares one method that accepts a PlaylistEntryDetailFragment for member injection.
 */
package org.valnoria.medialibrary.ux.playlist.entry;

public interface PlaylistEntryDetailFragment_GeneratedInjector {
  void injectPlaylistEntryDetailFragment(PlaylistEntryDetailFragment playlistEntryDetailFragment);
}
