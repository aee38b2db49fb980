/*
 * Sets the ldsUiUtil and castManager fields of an AddBrowsePagerFragment. injectMembers reads one
 * value from each stored provider and passes it to a static setter that assigns the field
 * directly, so both fields must be visible within this package.
 */
package org.valnoria.medialibrary.ux.add;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.ui.util.LdsUiUtil;

public final class AddBrowsePagerFragment_MembersInjector implements MembersInjector<AddBrowsePagerFragment> {
  private final Provider<LdsUiUtil> ldsUiUtilProvider;

  private final Provider<CastManager> castManagerProvider;

  public AddBrowsePagerFragment_MembersInjector(Provider<LdsUiUtil> ldsUiUtilProvider,
      Provider<CastManager> castManagerProvider) {
    this.ldsUiUtilProvider = ldsUiUtilProvider;
    this.castManagerProvider = castManagerProvider;
  }

  public static MembersInjector<AddBrowsePagerFragment> create(Provider<LdsUiUtil> ldsUiUtilProvider,
      Provider<CastManager> castManagerProvider) {
    return new AddBrowsePagerFragment_MembersInjector(ldsUiUtilProvider, castManagerProvider);
  }

  @Override
  public void injectMembers(AddBrowsePagerFragment instance) {
    injectLdsUiUtil(instance, ldsUiUtilProvider.get());
    injectCastManager(instance, castManagerProvider.get());
  }

  public static void injectLdsUiUtil(AddBrowsePagerFragment instance, LdsUiUtil ldsUiUtil) {
    instance.ldsUiUtil = ldsUiUtil;
  }

  public static void injectCastManager(AddBrowsePagerFragment instance, CastManager castManager) {
    instance.castManager = castManager;
  }
}
