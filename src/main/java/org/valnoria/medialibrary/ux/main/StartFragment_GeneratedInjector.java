/*
 * Declares one method that injects the dependencies of a StartFragment.
 */
package org.valnoria.medialibrary.ux.main;

public interface StartFragment_GeneratedInjector {
  void injectStartFragment(StartFragment startFragment);
}
