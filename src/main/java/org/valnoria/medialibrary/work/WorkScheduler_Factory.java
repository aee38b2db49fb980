/*
 * Builds WorkScheduler from a Context and Prefs. It resolves both providers on every get call and
 * passes the values to the constructor through newInstance.
 */
package org.valnoria.medialibrary.work;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.model.prefs.Prefs;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class WorkScheduler_Factory implements Factory<WorkScheduler> {
  // Providers are stored unresolved. Whether one scheduler is reused or a new one is built per
  // request depends on how this factory itself is scoped.
  private final Provider<Context> contextProvider;

  private final Provider<Prefs> prefsProvider;

  public WorkScheduler_Factory(Provider<Context> contextProvider, Provider<Prefs> prefsProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public WorkScheduler get() {
    // Context is resolved before Prefs, matching newInstance's parameter order.
    return newInstance(contextProvider.get(), prefsProvider.get());
  }

  public static WorkScheduler_Factory create(Provider<Context> contextProvider,
      Provider<Prefs> prefsProvider) {
    return new WorkScheduler_Factory(contextProvider, prefsProvider);
  }

  // Direct construction path for callers already holding both values. get funnels through here so
  // the constructor call lives in one place.
  public static WorkScheduler newInstance(Context context, Prefs prefs) {
    return new WorkScheduler(context, prefs);
  }
}
