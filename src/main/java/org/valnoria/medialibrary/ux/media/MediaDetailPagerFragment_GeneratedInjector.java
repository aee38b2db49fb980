/*
 * Declares how a MediaDetailPagerFragment receives its injected dependencies.
 */
package org.valnoria.medialibrary.ux.media;

public interface MediaDetailPagerFragment_GeneratedInjector {
  void injectMediaDetailPagerFragment(MediaDetailPagerFragment mediaDetailPagerFragment);
}
