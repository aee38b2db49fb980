/*
 * Supplies the view model's key string to Dagger through one shared factory instance. create()
 * always returns that single instance, and get() and provide() both return the module's string
 * after a null check.
 */
package org.valnoria.medialibrary.ux.entry.pager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EntryPagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EntryPagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null never enters
    // the key set.
    return Preconditions.checkNotNullFromProvides(EntryPagerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this nested class only on its first use, so INSTANCE is created once,
   * lazily, and without explicit locking.
   */
  private static final class InstanceHolder {
    private static final EntryPagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EntryPagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
