/*
 * Declares one method that fills a MediaPlaylistService's injected fields.
 */
package org.valnoria.medialibrary.media.service;

public interface MediaPlaylistService_GeneratedInjector {
  void injectMediaPlaylistService(MediaPlaylistService mediaPlaylistService);
}
