/*
 * Declares one method that injects the dependencies of an IntroFragment.
 */
package org.valnoria.medialibrary.ux.intro;

public interface IntroFragment_GeneratedInjector {
  void injectIntroFragment(IntroFragment introFragment);
}
