/*
 * Fills a SettingsActivity's Prefs, Analytics and InternalIntents fields from three providers. The
 * providers are stored at construction and are not queried until injectMembers runs. The static
 * inject methods each assign one field, so a caller can set a single dependency directly without
 * any provider.
 */
package org.valnoria.medialibrary.ux.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.intent.InternalIntents;
import org.valnoria.medialibrary.model.prefs.Prefs;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<InternalIntents> internalIntentsProvider;

  public SettingsActivity_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<Analytics> analyticsProvider, Provider<InternalIntents> internalIntentsProvider) {
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
    this.internalIntentsProvider = internalIntentsProvider;
  }

  /**
   * Static factory that does the same as the constructor. It only stores the providers and does
   * not call any of them.
   */
  public static MembersInjector<SettingsActivity> create(Provider<Prefs> prefsProvider,
      Provider<Analytics> analyticsProvider, Provider<InternalIntents> internalIntentsProvider) {
    return new SettingsActivity_MembersInjector(prefsProvider, analyticsProvider, internalIntentsProvider);
  }

  /**
   * Resolves the providers in a fixed order, prefs then analytics then internalIntents, calling
   * get() once on each per call. If a get() throws, the fields assigned before it stay set and the
   * later ones are left untouched.
   */
  @Override
  public void injectMembers(SettingsActivity instance) {
    injectPrefs(instance, prefsProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectInternalIntents(instance, internalIntentsProvider.get());
  }

  /**
   * Writes the field directly, so SettingsActivity.prefs must not be private and must stay visible
   * within this package. There is no null check, so a null Prefs is stored as is.
   */
  public static void injectPrefs(SettingsActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectAnalytics(SettingsActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectInternalIntents(SettingsActivity instance,
      InternalIntents internalIntents) {
    instance.internalIntents = internalIntents;
  }
}
