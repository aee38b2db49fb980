/*
 * Sets the prefs and ldsUiUtil fields of a SignInActivity. The injector keeps one provider per
 * field; injectMembers reads each provider once and passes the value to a static setter that
 * assigns the field directly. Each setter can also be called alone to replace a single field.
 */
package org.valnoria.medialibrary.ux.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.prefs.Prefs;
import org.valnoria.mobile.ui.util.LdsUiUtil;

public final class SignInActivity_MembersInjector implements MembersInjector<SignInActivity> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<LdsUiUtil> ldsUiUtilProvider;

  public SignInActivity_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<LdsUiUtil> ldsUiUtilProvider) {
    this.prefsProvider = prefsProvider;
    this.ldsUiUtilProvider = ldsUiUtilProvider;
  }

  public static MembersInjector<SignInActivity> create(Provider<Prefs> prefsProvider,
      Provider<LdsUiUtil> ldsUiUtilProvider) {
    return new SignInActivity_MembersInjector(prefsProvider, ldsUiUtilProvider);
  }

  @Override
  public void injectMembers(SignInActivity instance) {
    injectPrefs(instance, prefsProvider.get());
    injectLdsUiUtil(instance, ldsUiUtilProvider.get());
  }

  public static void injectPrefs(SignInActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectLdsUiUtil(SignInActivity instance, LdsUiUtil ldsUiUtil) {
    instance.ldsUiUtil = ldsUiUtil;
  }
}
