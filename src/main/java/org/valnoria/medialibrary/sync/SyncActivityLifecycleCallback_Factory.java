/*
 * Builds SyncActivityLifecycleCallback objects from sync preferences and a work scheduler taken
 * from two providers.
 */
package org.valnoria.medialibrary.sync;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.medialibrary.work.WorkScheduler;

public final class SyncActivityLifecycleCallback_Factory implements Factory<SyncActivityLifecycleCallback> {
  private final Provider<SyncPrefs> syncPrefsProvider;

  private final Provider<WorkScheduler> workSchedulerProvider;

  public SyncActivityLifecycleCallback_Factory(Provider<SyncPrefs> syncPrefsProvider,
      Provider<WorkScheduler> workSchedulerProvider) {
    this.syncPrefsProvider = syncPrefsProvider;
    this.workSchedulerProvider = workSchedulerProvider;
  }

  @Override
  public SyncActivityLifecycleCallback get() {
    // On each call the providers are resolved in constructor order, preferences then scheduler,
    // and a new callback is built every time. Whether the preferences or scheduler are shared is
    // decided by those providers.
    return newInstance(syncPrefsProvider.get(), workSchedulerProvider.get());
  }

  public static SyncActivityLifecycleCallback_Factory create(
      Provider<SyncPrefs> syncPrefsProvider, Provider<WorkScheduler> workSchedulerProvider) {
    return new SyncActivityLifecycleCallback_Factory(syncPrefsProvider, workSchedulerProvider);
  }

  /**
   * Direct construction path that skips the providers.
   */
  public static SyncActivityLifecycleCallback newInstance(SyncPrefs syncPrefs,
      WorkScheduler workScheduler) {
    return new SyncActivityLifecycleCallback(syncPrefs, workScheduler);
  }
}
