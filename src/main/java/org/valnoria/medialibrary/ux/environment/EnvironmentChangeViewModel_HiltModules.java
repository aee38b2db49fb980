/*
 * Registers EnvironmentChangeViewModel with Hilt's view-model lookup through two Dagger modules.
 * KeyModule adds the class name to a set of strings, and BindsModule puts the view model into a
 * ViewModel map under that same string. The two strings are identical, so the set key and the map
 * key match.
 */
package org.valnoria.medialibrary.ux.environment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EnvironmentChangeViewModel_HiltModules {
  private EnvironmentChangeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.valnoria.medialibrary.ux.environment.EnvironmentChangeViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("org.valnoria.medialibrary.ux.environment.EnvironmentChangeViewModel")
    public abstract ViewModel binds(EnvironmentChangeViewModel vm);
  }
}
