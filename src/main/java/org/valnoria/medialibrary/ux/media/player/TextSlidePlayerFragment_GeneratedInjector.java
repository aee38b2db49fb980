/*
 * Declares the single entry point for injecting a TextSlidePlayerFragment.
 */
package org.valnoria.medialibrary.ux.media.player;

public interface TextSlidePlayerFragment_GeneratedInjector {
  void injectTextSlidePlayerFragment(TextSlidePlayerFragment textSlidePlayerFragment);
}
