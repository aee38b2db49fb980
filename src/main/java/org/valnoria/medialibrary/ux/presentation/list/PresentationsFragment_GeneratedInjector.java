/*
 * Declares the one method a component calls to inject a PresentationsFragment's fields.
 */
package org.valnoria.medialibrary.ux.presentation.list;

public interface PresentationsFragment_GeneratedInjector {
  void injectPresentationsFragment(PresentationsFragment presentationsFragment);
}
