/*
 * Declares the single entry point for injecting a MyMediaFragment.
 */
package org.valnoria.medialibrary.ux.mymedia;

public interface MyMediaFragment_GeneratedInjector {
  void injectMyMediaFragment(MyMediaFragment myMediaFragment);
}
