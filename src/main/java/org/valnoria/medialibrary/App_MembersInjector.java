/*
 * Fills five dependency fields on an App object through Dagger's MembersInjector contract. Each
 * field has its own javax.inject Provider, stored at construction. injectMembers asks every
 * provider for a value and hands it to a matching static setter, which writes the App field
 * directly. The static setters can also be called on their own to set a single field without any
 * provider.
 */
package org.valnoria.medialibrary;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.model.prefs.Prefs;
import org.valnoria.medialibrary.model.webservice.LanguageLifecycleCallbacks;
import org.valnoria.medialibrary.sync.SyncActivityLifecycleCallback;
import org.valnoria.medialibrary.util.upgrade.AppUpgradeUtil;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<LanguageLifecycleCallbacks> languageLifecycleCallbacksProvider;

  private final Provider<SyncActivityLifecycleCallback> syncActivityLifecycleCallbackProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<AppUpgradeUtil> appUpgradeUtilProvider;

  public App_MembersInjector(
      Provider<LanguageLifecycleCallbacks> languageLifecycleCallbacksProvider,
      Provider<SyncActivityLifecycleCallback> syncActivityLifecycleCallbackProvider,
      Provider<Analytics> analyticsProvider, Provider<Prefs> prefsProvider,
      Provider<AppUpgradeUtil> appUpgradeUtilProvider) {
    this.languageLifecycleCallbacksProvider = languageLifecycleCallbacksProvider;
    this.syncActivityLifecycleCallbackProvider = syncActivityLifecycleCallbackProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
    this.appUpgradeUtilProvider = appUpgradeUtilProvider;
  }

  /**
   * Static factory with the same arguments as the constructor. It only wraps them, so no provider
   * is called until injectMembers runs.
   */
  public static MembersInjector<App> create(
      Provider<LanguageLifecycleCallbacks> languageLifecycleCallbacksProvider,
      Provider<SyncActivityLifecycleCallback> syncActivityLifecycleCallbackProvider,
      Provider<Analytics> analyticsProvider, Provider<Prefs> prefsProvider,
      Provider<AppUpgradeUtil> appUpgradeUtilProvider) {
    return new App_MembersInjector(languageLifecycleCallbacksProvider, syncActivityLifecycleCallbackProvider, analyticsProvider, prefsProvider, appUpgradeUtilProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Values are fetched at injection time, in this fixed order. If a provider throws, the fields
    // set before it keep their new values and the later ones stay as they were.
    injectLanguageLifecycleCallbacks(instance, languageLifecycleCallbacksProvider.get());
    injectSyncActivityLifecycleCallback(instance, syncActivityLifecycleCallbackProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectAppUpgradeUtil(instance, appUpgradeUtilProvider.get());
  }

  /**
   * Writes the field by plain assignment, so App must expose it to this package. Nothing here
   * checks for null or for an earlier value.
   */
  public static void injectLanguageLifecycleCallbacks(App instance,
      LanguageLifecycleCallbacks languageLifecycleCallbacks) {
    instance.languageLifecycleCallbacks = languageLifecycleCallbacks;
  }

  public static void injectSyncActivityLifecycleCallback(App instance,
      SyncActivityLifecycleCallback syncActivityLifecycleCallback) {
    instance.syncActivityLifecycleCallback = syncActivityLifecycleCallback;
  }

  public static void injectAnalytics(App instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPrefs(App instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectAppUpgradeUtil(App instance, AppUpgradeUtil appUpgradeUtil) {
    instance.appUpgradeUtil = appUpgradeUtil;
  }
}
