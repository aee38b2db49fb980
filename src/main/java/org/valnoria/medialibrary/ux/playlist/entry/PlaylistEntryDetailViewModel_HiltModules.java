/*
 * Registers PlaylistEntryDetailViewModel under its fully qualified class name twice: BindsModule
 * maps that string to the view model in a String-to-ViewModel map, and KeyModule adds the same
 * string to a String set. Both literals must match, so moving or renaming the class means updating
 * both.
 */
package org.valnoria.medialibrary.ux.playlist.entry;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlaylistEntryDetailViewModel_HiltModules {
  private PlaylistEntryDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("org.valnoria.medialibrary.ux.playlist.entry.PlaylistEntryDetailViewModel")
    public abstract ViewModel binds(PlaylistEntryDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.valnoria.medialibrary.ux.playlist.entry.PlaylistEntryDetailViewModel";
    }
  }
}
