/*
 * Builds SyncUtil objects that need no dependencies; each get creates a new one.
 */
package org.valnoria.medialibrary.sync;

import dagger.internal.Factory;

public final class SyncUtil_Factory implements Factory<SyncUtil> {
  @Override
  public SyncUtil get() {
    return newInstance();
  }

  public static SyncUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SyncUtil newInstance() {
    return new SyncUtil();
  }

  /**
   * The factory is made only when create first reads INSTANCE, and class initialization ensures
   * there is one shared factory.
   */
  private static final class InstanceHolder {
    private static final SyncUtil_Factory INSTANCE = new SyncUtil_Factory();
  }
}
