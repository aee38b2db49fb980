/*
 * Declares the single entry point for injecting an ImagePlayerFragment.
 */
package org.valnoria.medialibrary.ux.media.player;

public interface ImagePlayerFragment_GeneratedInjector {
  void injectImagePlayerFragment(ImagePlayerFragment imagePlayerFragment);
}
