/*
 * Declares the single hook through which a component injects a TextSlideActivity's members.
 */
package org.valnoria.medialibrary.ux.textslide;

public interface TextSlideActivity_GeneratedInjector {
  void injectTextSlideActivity(TextSlideActivity textSlideActivity);
}
