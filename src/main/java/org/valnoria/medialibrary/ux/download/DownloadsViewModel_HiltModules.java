/*
 * Registers DownloadsViewModel with Hilt: BindsModule maps it into the ViewModel map under its
 * class-name string, and KeyModule adds that same string to the key set.
 */
package org.valnoria.medialibrary.ux.download;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DownloadsViewModel_HiltModules {
  /**
   * Private constructors here and in both modules stop these holders from being instantiated; only
   * their annotations and static members are used.
   */
  private DownloadsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("org.valnoria.medialibrary.ux.download.DownloadsViewModel")
    public abstract ViewModel binds(DownloadsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.valnoria.medialibrary.ux.download.DownloadsViewModel";
    }
  }
}
