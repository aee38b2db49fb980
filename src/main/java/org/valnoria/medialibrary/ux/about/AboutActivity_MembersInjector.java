/*
 * Sets the prefs, remoteConfig and uiUtils fields of an AboutActivity from three stored providers.
 * injectMembers reads one value from each provider and hands it to a static setter that writes the
 * field directly, so those fields must stay reachable from this package. Each static setter can
 * also be called on its own to replace a single field.
 */
package org.valnoria.medialibrary.ux.about;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.prefs.Prefs;
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig;
import org.valnoria.mobile.ui.util.LdsUiUtil;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<LdsUiUtil> uiUtilsProvider;

  public AboutActivity_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<LdsUiUtil> uiUtilsProvider) {
    this.prefsProvider = prefsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.uiUtilsProvider = uiUtilsProvider;
  }

  public static MembersInjector<AboutActivity> create(Provider<Prefs> prefsProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<LdsUiUtil> uiUtilsProvider) {
    return new AboutActivity_MembersInjector(prefsProvider, remoteConfigProvider, uiUtilsProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // Reads each provider once per call and sets the fields in a fixed order: prefs, then remote
    // config, then UI utilities. Whether two activities end up sharing an instance depends on the
    // provider, not on this class.
    injectPrefs(instance, prefsProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectUiUtils(instance, uiUtilsProvider.get());
  }

  public static void injectPrefs(AboutActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectRemoteConfig(AboutActivity instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectUiUtils(AboutActivity instance, LdsUiUtil uiUtils) {
    instance.uiUtils = uiUtils;
  }
}
