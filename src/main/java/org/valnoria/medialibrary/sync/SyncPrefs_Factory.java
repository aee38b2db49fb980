/*
 * Builds SyncPrefs from an Android Context taken from a provider and creates a new SyncPrefs on
 * every get call. newInstance does the same with a Context the caller already has.
 */
package org.valnoria.medialibrary.sync;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncPrefs_Factory implements Factory<SyncPrefs> {
  private final Provider<Context> contextProvider;

  public SyncPrefs_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SyncPrefs get() {
    return newInstance(contextProvider.get());
  }

  public static SyncPrefs_Factory create(Provider<Context> contextProvider) {
    return new SyncPrefs_Factory(contextProvider);
  }

  public static SyncPrefs newInstance(Context context) {
    return new SyncPrefs(context);
  }
}
