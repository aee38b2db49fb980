/*
 * Declares the one method a component calls to fill a BrowseFragment's injected fields.
 */
package org.valnoria.medialibrary.ux.browse;

public interface BrowseFragment_GeneratedInjector {
  void injectBrowseFragment(BrowseFragment browseFragment);
}
