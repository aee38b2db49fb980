/*
 * Declares the single entry point for injecting a VideoPlayerFragment.
 */
package org.valnoria.medialibrary.ux.media.player;

public interface VideoPlayerFragment_GeneratedInjector {
  void injectVideoPlayerFragment(VideoPlayerFragment videoPlayerFragment);
}
