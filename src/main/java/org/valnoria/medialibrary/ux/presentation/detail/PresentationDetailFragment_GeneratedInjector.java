/*
 * Declares the single method that fills a PresentationDetailFragment's injected fields.
 */
package org.valnoria.medialibrary.ux.presentation.detail;

public interface PresentationDetailFragment_GeneratedInjector {
  void injectPresentationDetailFragment(PresentationDetailFragment presentationDetailFragment);
}
