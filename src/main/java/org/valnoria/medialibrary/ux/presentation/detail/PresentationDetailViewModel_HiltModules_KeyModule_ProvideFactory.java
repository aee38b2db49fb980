/*
 * Exposes PresentationDetailViewModel_HiltModules.KeyModule.provide as a Dagger Factory of String.
 * create always hands back one lazily initialised shared instance. get and provide re-run the
 * module method each time and throw a NullPointerException if it returns null.
 */
package org.valnoria.medialibrary.ux.presentation.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentationDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PresentationDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PresentationDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PresentationDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PresentationDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
