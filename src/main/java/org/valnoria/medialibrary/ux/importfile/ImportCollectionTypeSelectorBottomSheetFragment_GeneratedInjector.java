/*
 * Declares one injection method that takes an ImportCollectionTypeSelectorBottomSheetFragment, so
 * that an implementer can supply that fragment's dependencies.
 */
package org.valnoria.medialibrary.ux.importfile;

public interface ImportCollectionTypeSelectorBottomSheetFragment_GeneratedInjector {
  void injectImportCollectionTypeSelectorBottomSheetFragment(
      ImportCollectionTypeSelectorBottomSheetFragment importCollectionTypeSelectorBottomSheetFragment);
}
