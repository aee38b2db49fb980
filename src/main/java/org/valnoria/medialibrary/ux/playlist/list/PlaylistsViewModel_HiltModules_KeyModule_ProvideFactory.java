/*
 * Exposes KeyModule.provide from PlaylistsViewModel_HiltModules as a Dagger Factory of String.
 * create returns one lazily built shared instance. get and provide return the class-name key and
 * throw a NullPointerException if it is null.
 */
package org.valnoria.medialibrary.ux.playlist.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlaylistsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlaylistsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PlaylistsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PlaylistsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlaylistsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
