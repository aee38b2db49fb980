/*
 * Turns NavViewModel_HiltModules.KeyModule.provide() into a Factory<String>. create() returns a
 * shared instance kept in a holder class. get() and the static provide() both return the key after
 * Dagger's check that a @Provides method did not return null.
 */
package org.valnoria.medialibrary.ux.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NavViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NavViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder is initialized on first use, so the single factory instance exists only once
   * create() has been called.
   */
  private static final class InstanceHolder {
    private static final NavViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NavViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
