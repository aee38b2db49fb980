/*
 * Wraps the detail view model's KeyModule string in a Factory<String> and shares one instance of
 * that factory.
 */
package org.valnoria.medialibrary.ux.media;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MediaDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the holder's instance, which the JVM creates once, on first use of InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws on a null result. The returned string is a constant, so it
    // never triggers.
    return Preconditions.checkNotNullFromProvides(MediaDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MediaDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MediaDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
