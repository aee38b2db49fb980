/*
 * Declares the single hook through which a component injects an EditTextSlideFragment's members.
 */
package org.valnoria.medialibrary.ux.textslide;

public interface EditTextSlideFragment_GeneratedInjector {
  void injectEditTextSlideFragment(EditTextSlideFragment editTextSlideFragment);
}
