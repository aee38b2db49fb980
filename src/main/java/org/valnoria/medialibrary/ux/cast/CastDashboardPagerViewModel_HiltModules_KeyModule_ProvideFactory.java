/*
 * Supplies the string that CastDashboardPagerViewModel_HiltModules.KeyModule.provide returns, as a
 * Dagger Factory of String; get and the static provide both go through the same null-checked call.
 */
package org.valnoria.medialibrary.ux.cast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CastDashboardPagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CastDashboardPagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CastDashboardPagerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder only when create first touches it, so one shared instance is
   * built lazily and then reused.
   */
  private static final class InstanceHolder {
    private static final CastDashboardPagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CastDashboardPagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
