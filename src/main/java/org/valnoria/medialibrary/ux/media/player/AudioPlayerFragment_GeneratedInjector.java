/*
 * Declares the single entry point for injecting an AudioPlayerFragment.
 */
package org.valnoria.medialibrary.ux.media.player;

public interface AudioPlayerFragment_GeneratedInjector {
  void injectAudioPlayerFragment(AudioPlayerFragment audioPlayerFragment);
}
