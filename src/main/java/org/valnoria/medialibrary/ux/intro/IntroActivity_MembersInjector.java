/*
 * Fills the internalIntents and prefs fields of an IntroActivity. injectMembers takes one value
 * from each stored provider and assigns them in that order through the static inject helpers.
 * Those helpers write the fields directly, so the fields must be visible from this package.
 */
package org.valnoria.medialibrary.ux.intro;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.intent.InternalIntents;
import org.valnoria.medialibrary.model.prefs.Prefs;

public final class IntroActivity_MembersInjector implements MembersInjector<IntroActivity> {
  private final Provider<InternalIntents> internalIntentsProvider;

  private final Provider<Prefs> prefsProvider;

  public IntroActivity_MembersInjector(Provider<InternalIntents> internalIntentsProvider,
      Provider<Prefs> prefsProvider) {
    this.internalIntentsProvider = internalIntentsProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<IntroActivity> create(
      Provider<InternalIntents> internalIntentsProvider, Provider<Prefs> prefsProvider) {
    return new IntroActivity_MembersInjector(internalIntentsProvider, prefsProvider);
  }

  /**
   * Each call fetches values from the providers again, so calling it twice may replace the fields
   * with other instances, depending on provider scope.
   */
  @Override
  public void injectMembers(IntroActivity instance) {
    injectInternalIntents(instance, internalIntentsProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectInternalIntents(IntroActivity instance,
      InternalIntents internalIntents) {
    instance.internalIntents = internalIntents;
  }

  public static void injectPrefs(IntroActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
