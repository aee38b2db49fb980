/*
 * Supplies KeyModule's view model key as a Dagger Factory through one shared instance.
 */
package org.valnoria.medialibrary.ux.presentation.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PresentationsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, so get() never hands out null.
    return Preconditions.checkNotNullFromProvides(PresentationsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized on the first create() call, which builds the singleton lazily
   * without explicit locking.
   */
  private static final class InstanceHolder {
    private static final PresentationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PresentationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
