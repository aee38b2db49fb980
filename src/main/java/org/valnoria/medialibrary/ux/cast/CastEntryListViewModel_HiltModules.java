/*
 * Registers CastEntryListViewModel with Hilt through two Dagger modules: BindsModule puts it into
 * a string-keyed map of ViewModel, and KeyModule adds the same class-name string to a set.
 */
package org.valnoria.medialibrary.ux.cast;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CastEntryListViewModel_HiltModules {
  private CastEntryListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("org.valnoria.medialibrary.ux.cast.CastEntryListViewModel")
    public abstract ViewModel binds(CastEntryListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The literal matches the StringKey above character for character, so the set entry names the
     * same map entry.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "org.valnoria.medialibrary.ux.cast.CastEntryListViewModel";
    }
  }
}
