/*
 * Supplies the view model's key string through a Factory, sharing one lazily created instance.
 */
package org.valnoria.medialibrary.ux.entry.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EntryDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EntryDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module method returns null; here that method returns a
    // constant string.
    return Preconditions.checkNotNullFromProvides(EntryDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created on first use of InstanceHolder, which the class loader initializes once and
     * thread-safely.
     */
    private static final EntryDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EntryDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
