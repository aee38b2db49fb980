/*
 * Declares one method that injects the dependencies of a MiniPlayerTitleFragment.
 */
package org.valnoria.medialibrary.ux.main;

public interface MiniPlayerTitleFragment_GeneratedInjector {
  void injectMiniPlayerTitleFragment(MiniPlayerTitleFragment miniPlayerTitleFragment);
}
