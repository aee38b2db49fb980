/*
 * Serves the KeyModule's view-model name string as a Dagger Factory. create returns one shared
 * instance from a nested holder class, which the JVM initialises on first access. get and the
 * static provide both return KeyModule.provide() after a null check that throws if the module
 * returned null.
 */
package org.valnoria.medialibrary.ux.environment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EnvironmentChangeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EnvironmentChangeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EnvironmentChangeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EnvironmentChangeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EnvironmentChangeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
