/*
 * Registers PlaylistsViewModel through two Dagger modules. BindsModule puts it into a map of
 * ViewModel under its fully qualified class name, and KeyModule adds that same name to a set of
 * strings.
 */
package org.valnoria.medialibrary.ux.playlist.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlaylistsViewModel_HiltModules {
  private PlaylistsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("org.valnoria.medialibrary.ux.playlist.list.PlaylistsViewModel")
    public abstract ViewModel binds(PlaylistsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds, since both name the same view model.
      return "org.valnoria.medialibrary.ux.playlist.list.PlaylistsViewModel";
    }
  }
}
