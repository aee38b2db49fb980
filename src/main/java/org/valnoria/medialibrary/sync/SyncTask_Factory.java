/*
 * Creates a SyncTask around the Sync from its one provider and resolves that provider again on
 * each get call. newInstance wraps a Sync the caller already has.
 */
package org.valnoria.medialibrary.sync;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncTask_Factory implements Factory<SyncTask> {
  private final Provider<Sync> syncProvider;

  public SyncTask_Factory(Provider<Sync> syncProvider) {
    this.syncProvider = syncProvider;
  }

  @Override
  public SyncTask get() {
    return newInstance(syncProvider.get());
  }

  public static SyncTask_Factory create(Provider<Sync> syncProvider) {
    return new SyncTask_Factory(syncProvider);
  }

  public static SyncTask newInstance(Sync sync) {
    return new SyncTask(sync);
  }
}
