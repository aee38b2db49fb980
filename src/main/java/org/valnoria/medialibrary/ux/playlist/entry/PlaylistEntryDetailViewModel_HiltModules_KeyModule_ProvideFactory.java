/*
 * Exposes the string from PlaylistEntryDetailViewModel_HiltModules.KeyModule.provide as a Dagger
 * Factory of String. create always returns one lazily built shared instance, and each get call
 * re-runs provide, which throws a NullPointerException if that method returns null.
 */
package org.valnoria.medialibrary.ux.playlist.entry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlaylistEntryDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlaylistEntryDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PlaylistEntryDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PlaylistEntryDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlaylistEntryDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
