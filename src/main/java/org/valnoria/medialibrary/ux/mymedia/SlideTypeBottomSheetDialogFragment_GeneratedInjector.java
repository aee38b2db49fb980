/*
 * Declares the single entry point for injecting a SlideTypeBottomSheetDialogFragment.
 */
package org.valnoria.medialibrary.ux.mymedia;

public interface SlideTypeBottomSheetDialogFragment_GeneratedInjector {
  void injectSlideTypeBottomSheetDialogFragment(
      SlideTypeBottomSheetDialogFragment slideTypeBottomSheetDialogFragment);
}
