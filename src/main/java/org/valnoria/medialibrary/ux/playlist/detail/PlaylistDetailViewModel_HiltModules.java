/*
 * Registers PlaylistDetailViewModel under its fully qualified class name twice: BindsModule puts
 * it into a String-to-ViewModel map, and KeyModule adds the name to a String set. Both literals
 * must stay identical, so renaming or moving the class means changing both.
 */
package org.valnoria.medialibrary.ux.playlist.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlaylistDetailViewModel_HiltModules {
  private PlaylistDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailViewModel")
    public abstract ViewModel binds(PlaylistDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailViewModel";
    }
  }
}
