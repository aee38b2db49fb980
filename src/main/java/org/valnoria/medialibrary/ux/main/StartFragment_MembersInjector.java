/*
 * Fills the prefs field of a StartFragment. injectMembers reads the single stored provider and
 * assigns its value through the static injectPrefs. injectPrefs writes the field directly, so the
 * field must be visible from this package.
 */
package org.valnoria.medialibrary.ux.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.prefs.Prefs;

public final class StartFragment_MembersInjector implements MembersInjector<StartFragment> {
  private final Provider<Prefs> prefsProvider;

  public StartFragment_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<StartFragment> create(Provider<Prefs> prefsProvider) {
    return new StartFragment_MembersInjector(prefsProvider);
  }

  /**
   * The provider is read again on every call, so a repeated injection replaces prefs with the
   * provider's current result.
   */
  @Override
  public void injectMembers(StartFragment instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectPrefs(StartFragment instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
