/*
 * Declares the one method a component calls to inject a SearchFragment's fields.
 */
package org.valnoria.medialibrary.ux.search;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
