/*
 * Declares the one method that injects dependencies into an AddToCollectionFragment.
 */
package org.valnoria.medialibrary.ux.add;

public interface AddToCollectionFragment_GeneratedInjector {
  void injectAddToCollectionFragment(AddToCollectionFragment addToCollectionFragment);
}
