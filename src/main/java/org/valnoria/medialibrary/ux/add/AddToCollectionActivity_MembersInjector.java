/*
 * Sets the single ldsUiUtil field of an AddToCollectionActivity. injectMembers reads one value
 * from the stored provider and writes it through the static setter, which assigns the field
 * directly.
 */
package org.valnoria.medialibrary.ux.add;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.mobile.ui.util.LdsUiUtil;

public final class AddToCollectionActivity_MembersInjector implements MembersInjector<AddToCollectionActivity> {
  private final Provider<LdsUiUtil> ldsUiUtilProvider;

  public AddToCollectionActivity_MembersInjector(Provider<LdsUiUtil> ldsUiUtilProvider) {
    this.ldsUiUtilProvider = ldsUiUtilProvider;
  }

  public static MembersInjector<AddToCollectionActivity> create(
      Provider<LdsUiUtil> ldsUiUtilProvider) {
    return new AddToCollectionActivity_MembersInjector(ldsUiUtilProvider);
  }

  @Override
  public void injectMembers(AddToCollectionActivity instance) {
    injectLdsUiUtil(instance, ldsUiUtilProvider.get());
  }

  public static void injectLdsUiUtil(AddToCollectionActivity instance, LdsUiUtil ldsUiUtil) {
    instance.ldsUiUtil = ldsUiUtil;
  }
}
