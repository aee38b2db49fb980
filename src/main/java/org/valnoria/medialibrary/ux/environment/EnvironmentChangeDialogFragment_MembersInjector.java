/*
 * Fills the prefs field of an EnvironmentChangeDialogFragment from a Prefs provider stored at
 * construction. injectMembers asks the provider for a value on every call and passes it to the
 * public static injectPrefs, which a caller can also use directly with a Prefs it already holds.
 */
package org.valnoria.medialibrary.ux.environment;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.prefs.Prefs;

public final class EnvironmentChangeDialogFragment_MembersInjector implements MembersInjector<EnvironmentChangeDialogFragment> {
  private final Provider<Prefs> prefsProvider;

  public EnvironmentChangeDialogFragment_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<EnvironmentChangeDialogFragment> create(
      Provider<Prefs> prefsProvider) {
    return new EnvironmentChangeDialogFragment_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(EnvironmentChangeDialogFragment instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectPrefs(EnvironmentChangeDialogFragment instance, Prefs prefs) {
    // The field is assigned directly, so prefs cannot be private in
    // EnvironmentChangeDialogFragment.
    instance.prefs = prefs;
  }
}
