/*
 * Wraps KeyModule.provide as a Dagger Factory that returns the detail view model's class name.
 * create always returns one shared instance kept in a nested holder class. get and the static
 * provide both check the result with checkNotNullFromProvides.
 */
package org.valnoria.medialibrary.ux.cast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CastDashboardDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CastDashboardDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws if KeyModule.provide returns null. Here that method returns a constant string, so the
   * check passes.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CastDashboardDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized only when create first reads INSTANCE, so the JVM's class
   * initialization builds the single instance lazily and only once.
   */
  private static final class InstanceHolder {
    private static final CastDashboardDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CastDashboardDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
