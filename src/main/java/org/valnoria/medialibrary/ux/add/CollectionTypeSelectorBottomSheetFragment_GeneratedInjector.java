/*
 * Declares the one method that injects dependencies into a
 * CollectionTypeSelectorBottomSheetFragment.
 */
package org.valnoria.medialibrary.ux.add;

public interface CollectionTypeSelectorBottomSheetFragment_GeneratedInjector {
  void injectCollectionTypeSelectorBottomSheetFragment(
      CollectionTypeSelectorBottomSheetFragment collectionTypeSelectorBottomSheetFragment);
}
