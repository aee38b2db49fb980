/*
 * Declares how a MediaDetailFragment receives its injected dependencies.
 */
package org.valnoria.medialibrary.ux.media;

public interface MediaDetailFragment_GeneratedInjector {
  void injectMediaDetailFragment(MediaDetailFragment mediaDetailFragment);
}
