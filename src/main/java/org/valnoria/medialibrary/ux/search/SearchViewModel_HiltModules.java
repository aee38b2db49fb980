/*
 * Registers SearchViewModel with Dagger under its fully qualified class name. BindsModule adds it
 * to a map of ViewModel keyed by that name, and KeyModule adds the same name to a set of strings.
 */
package org.valnoria.medialibrary.ux.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("org.valnoria.medialibrary.ux.search.SearchViewModel")
    public abstract ViewModel binds(SearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the @StringKey in BindsModule, or the key set and the map will name
      // different entries.
      return "org.valnoria.medialibrary.ux.search.SearchViewModel";
    }
  }
}
