/*
 * Dagger factory for the string key of PlaylistDetailViewModel. get, create and provide all lead
 * to KeyModule.provide, and the factory keeps no state.
 */
package org.valnoria.medialibrary.ux.playlist.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory for the key string; a single shared instance is enough.
 */
public final class PlaylistDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // Calls the provides method again on every request; nothing is cached here.
    return provide();
  }

  public static PlaylistDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every caller gets the same factory.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the provides method returns null, enforcing Dagger's non-null rule for @Provides.
    return Preconditions.checkNotNullFromProvides(PlaylistDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazily created singleton, made thread-safe by class initialization.
   */
  private static final class InstanceHolder {
    private static final PlaylistDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlaylistDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
