/*
 * Declares the single entry point for injecting a ListTypeBottomSheetDialogFragment.
 */
package org.valnoria.medialibrary.ux.mymedia;

public interface ListTypeBottomSheetDialogFragment_GeneratedInjector {
  void injectListTypeBottomSheetDialogFragment(
      ListTypeBottomSheetDialogFragment listTypeBottomSheetDialogFragment);
}
