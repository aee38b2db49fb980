/*
 * Builds SettingsViewModel instances from five providers: Prefs, NetworkUtil, RemoteConfig,
 * AboutRemoteConfig and FeedbackRemoteConfigSync. get() resolves every provider and passes the
 * results to newInstance, the only place in this class that calls the view model's constructor.
 * get() builds a new view model on every call, so any reuse of instances must come from whatever
 * holds this factory.
 */
package org.valnoria.medialibrary.ux.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.prefs.Prefs;
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig;
import org.valnoria.mobile.about.remoteconfig.about.AboutRemoteConfig;
import org.valnoria.mobile.about.remoteconfig.feedback.FeedbackRemoteConfigSync;
import org.valnoria.mobile.network.NetworkUtil;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<AboutRemoteConfig> aboutRemoteConfigProvider;

  private final Provider<FeedbackRemoteConfigSync> feedbackRemoteConfigSyncProvider;

  /**
   * Keeps the providers unresolved, so no dependency is created until get() is called.
   */
  public SettingsViewModel_Factory(Provider<Prefs> prefsProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<AboutRemoteConfig> aboutRemoteConfigProvider,
      Provider<FeedbackRemoteConfigSync> feedbackRemoteConfigSyncProvider) {
    this.prefsProvider = prefsProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.aboutRemoteConfigProvider = aboutRemoteConfigProvider;
    this.feedbackRemoteConfigSyncProvider = feedbackRemoteConfigSyncProvider;
  }

  /**
   * Asks every provider again on each call, so two calls give two distinct view models. Those view
   * models may still share dependency instances if the providers return the same object.
   */
  @Override
  public SettingsViewModel get() {
    // The argument order must match newInstance: prefs, networkUtil, remoteConfig,
    // aboutRemoteConfig, feedbackRemoteConfigSync.
    return newInstance(prefsProvider.get(), networkUtilProvider.get(), remoteConfigProvider.get(), aboutRemoteConfigProvider.get(), feedbackRemoteConfigSyncProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Prefs> prefsProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<AboutRemoteConfig> aboutRemoteConfigProvider,
      Provider<FeedbackRemoteConfigSync> feedbackRemoteConfigSyncProvider) {
    return new SettingsViewModel_Factory(prefsProvider, networkUtilProvider, remoteConfigProvider, aboutRemoteConfigProvider, feedbackRemoteConfigSyncProvider);
  }

  /**
   * Lets a caller that already holds the five dependencies build a view model without providers.
   * The arguments are passed straight to the constructor with no checks.
   */
  public static SettingsViewModel newInstance(Prefs prefs, NetworkUtil networkUtil,
      RemoteConfig remoteConfig, AboutRemoteConfig aboutRemoteConfig,
      FeedbackRemoteConfigSync feedbackRemoteConfigSync) {
    return new SettingsViewModel(prefs, networkUtil, remoteConfig, aboutRemoteConfig, feedbackRemoteConfigSync);
  }
}
