/*
 * Declares one method that injects the dependencies of a LanguageFragment.
 */
package org.valnoria.medialibrary.ux.language;

public interface LanguageFragment_GeneratedInjector {
  void injectLanguageFragment(LanguageFragment languageFragment);
}
