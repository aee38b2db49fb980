/*
 * Declares one method that injects the dependencies of a MainActivity.
 */
package org.valnoria.medialibrary.ux.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
