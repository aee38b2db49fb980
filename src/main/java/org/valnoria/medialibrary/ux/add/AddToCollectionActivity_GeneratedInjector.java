/*
 * Declares the one method that injects dependencies into an AddToCollectionActivity.
 */
package org.valnoria.medialibrary.ux.add;

public interface AddToCollectionActivity_GeneratedInjector {
  void injectAddToCollectionActivity(AddToCollectionActivity addToCollectionActivity);
}
