/*
 * Sets the ldsUiUtil field of a BaseTextSlidePlayerFragment from a Provider. The constructor or
 * create stores the provider, and each injectMembers call fetches one value from it and hands it
 * to the static injectLdsUiUtil, which writes the field.
 */
package org.valnoria.medialibrary.ux.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.mobile.ui.util.LdsUiUtil;

public final class BaseTextSlidePlayerFragment_MembersInjector implements MembersInjector<BaseTextSlidePlayerFragment> {
  private final Provider<LdsUiUtil> ldsUiUtilProvider;

  public BaseTextSlidePlayerFragment_MembersInjector(Provider<LdsUiUtil> ldsUiUtilProvider) {
    this.ldsUiUtilProvider = ldsUiUtilProvider;
  }

  public static MembersInjector<BaseTextSlidePlayerFragment> create(
      Provider<LdsUiUtil> ldsUiUtilProvider) {
    return new BaseTextSlidePlayerFragment_MembersInjector(ldsUiUtilProvider);}

  @Override
  public void injectMembers(BaseTextSlidePlayerFragment instance) {
    // The provider is asked afresh on every call, so injecting the same fragment twice calls get()
    // twice.
    injectLdsUiUtil(instance, ldsUiUtilProvider.get());
  }

  public static void injectLdsUiUtil(BaseTextSlidePlayerFragment instance, LdsUiUtil ldsUiUtil) {
    instance.ldsUiUtil = ldsUiUtil;
  }
}
