/*
 * Declares the one method a component calls to fill a MainBrowseFragment's injected fields.
 */
package org.valnoria.medialibrary.ux.browse;

public interface MainBrowseFragment_GeneratedInjector {
  void injectMainBrowseFragment(MainBrowseFragment mainBrowseFragment);
}
