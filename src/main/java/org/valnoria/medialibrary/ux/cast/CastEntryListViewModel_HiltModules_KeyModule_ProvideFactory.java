/*
 * Exposes KeyModule's class-name key as a Dagger Factory of String; every call returns the same
 * literal, passed through a null check.
 */
package org.valnoria.medialibrary.ux.cast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CastEntryListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CastEntryListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CastEntryListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the single instance is created on the first create call and reused afterwards.
   */
  private static final class InstanceHolder {
    private static final CastEntryListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CastEntryListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
