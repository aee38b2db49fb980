/*
 * Declares one method that injects the dependencies of an IntroActivity.
 */
package org.valnoria.medialibrary.ux.intro;

public interface IntroActivity_GeneratedInjector {
  void injectIntroActivity(IntroActivity introActivity);
}
