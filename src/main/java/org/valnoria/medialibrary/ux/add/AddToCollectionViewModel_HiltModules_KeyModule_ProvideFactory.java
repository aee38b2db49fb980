/*
 * Returns the view model key string by delegating to KeyModule.provide. One shared factory
 * instance is used, because the factory holds no state.
 */
package org.valnoria.medialibrary.ux.add;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddToCollectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddToCollectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Creates the single instance only when the holder class is first touched, which happens on
    // the first create() call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method returns null, so no caller ever receives a
    // null key.
    return Preconditions.checkNotNullFromProvides(AddToCollectionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AddToCollectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddToCollectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
