/*
 * Fills a PresentationsFragment's LdsUiUtil and CastManager fields from two providers kept since
 * construction. injectMembers asks each provider once per call, UI util first and cast manager
 * second. It hands each value to a static setter that writes the field directly, so those fields
 * must be visible from this package. Whether a shared or a fresh object comes back depends on how
 * each provider is bound, not on this class.
 */
package org.valnoria.medialibrary.ux.presentation.list;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.ui.util.LdsUiUtil;

public final class PresentationsFragment_MembersInjector implements MembersInjector<PresentationsFragment> {
  private final Provider<LdsUiUtil> ldsUiUtilProvider;

  private final Provider<CastManager> castManagerProvider;

  public PresentationsFragment_MembersInjector(Provider<LdsUiUtil> ldsUiUtilProvider,
      Provider<CastManager> castManagerProvider) {
    this.ldsUiUtilProvider = ldsUiUtilProvider;
    this.castManagerProvider = castManagerProvider;
  }

  public static MembersInjector<PresentationsFragment> create(
      Provider<LdsUiUtil> ldsUiUtilProvider, Provider<CastManager> castManagerProvider) {
    return new PresentationsFragment_MembersInjector(ldsUiUtilProvider, castManagerProvider);
  }

  @Override
  public void injectMembers(PresentationsFragment instance) {
    injectLdsUiUtil(instance, ldsUiUtilProvider.get());
    injectCastManager(instance, castManagerProvider.get());
  }

  /**
   * Can be called on its own to set one field without any provider. There is no null check, so a
   * null argument leaves the field null.
   */
  public static void injectLdsUiUtil(PresentationsFragment instance, LdsUiUtil ldsUiUtil) {
    instance.ldsUiUtil = ldsUiUtil;
  }

  public static void injectCastManager(PresentationsFragment instance, CastManager castManager) {
    instance.castManager = castManager;
  }
}
