/*
 * Wraps KeyModule.provide() as a Factory<String>. create() hands out one shared instance that sits
 * in a holder class. Both get() and the static provide() return the key string after Dagger's
 * check that a @Provides method did not return null.
 */
package org.valnoria.medialibrary.ux.importpresentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ImportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ImportViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized on the first create() call, so INSTANCE is built once through
   * JVM class initialization and not before it is needed.
   */
  private static final class InstanceHolder {
    private static final ImportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
