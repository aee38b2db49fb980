/*
 * Supplies InternalIntents built from a Prefs provider. get() resolves the provider on each call
 * and hands the result to newInstance, which constructs a fresh instance.
 */
package org.valnoria.medialibrary.intent;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.prefs.Prefs;

public final class InternalIntents_Factory implements Factory<InternalIntents> {
  private final Provider<Prefs> prefsProvider;

  public InternalIntents_Factory(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public InternalIntents get() {
    // Whether successive instances share one Prefs object depends on how its provider is bound.
    return newInstance(prefsProvider.get());
  }

  public static InternalIntents_Factory create(Provider<Prefs> prefsProvider) {
    return new InternalIntents_Factory(prefsProvider);
  }

  public static InternalIntents newInstance(Prefs prefs) {
    return new InternalIntents(prefs);
  }
}
