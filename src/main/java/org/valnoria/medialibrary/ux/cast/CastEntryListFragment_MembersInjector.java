/*
 * Fills the ldsUiUtil field of a CastEntryListFragment from a Provider; injectMembers fetches one
 * value per call and hands it to the static setter.
 */
package org.valnoria.medialibrary.ux.cast;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.mobile.ui.util.LdsUiUtil;

public final class CastEntryListFragment_MembersInjector implements MembersInjector<CastEntryListFragment> {
  private final Provider<LdsUiUtil> ldsUiUtilProvider;

  public CastEntryListFragment_MembersInjector(Provider<LdsUiUtil> ldsUiUtilProvider) {
    this.ldsUiUtilProvider = ldsUiUtilProvider;
  }

  public static MembersInjector<CastEntryListFragment> create(Provider<LdsUiUtil> ldsUiUtilProvider) {
    return new CastEntryListFragment_MembersInjector(ldsUiUtilProvider);
  }

  @Override
  public void injectMembers(CastEntryListFragment instance) {
    injectLdsUiUtil(instance, ldsUiUtilProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay non-private and in this package; it can set
   * a value without any Provider.
   */
  public static void injectLdsUiUtil(CastEntryListFragment instance, LdsUiUtil ldsUiUtil) {
    instance.ldsUiUtil = ldsUiUtil;
  }
}
