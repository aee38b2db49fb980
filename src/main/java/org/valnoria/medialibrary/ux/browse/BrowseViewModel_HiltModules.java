/*
 * Registers BrowseViewModel with Hilt's view-model lookup. KeyModule adds the class's fully
 * qualified name to a set of strings, and BindsModule maps that same name to the instance as a
 * ViewModel.
 */
package org.valnoria.medialibrary.ux.browse;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BrowseViewModel_HiltModules {
  private BrowseViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.valnoria.medialibrary.ux.browse.BrowseViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The string key must match the name KeyModule returns, or the set entry and the map binding
     * would not line up.
     */
    @Binds
    @IntoMap
    @StringKey("org.valnoria.medialibrary.ux.browse.BrowseViewModel")
    public abstract ViewModel binds(BrowseViewModel vm);
  }
}
