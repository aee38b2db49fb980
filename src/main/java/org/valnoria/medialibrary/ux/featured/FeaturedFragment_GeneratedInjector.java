/*
 * Declares the one method through which a component injects a FeaturedFragment.
 */
package org.valnoria.medialibrary.ux.featured;

public interface FeaturedFragment_GeneratedInjector {
  void injectFeaturedFragment(FeaturedFragment featuredFragment);
}
