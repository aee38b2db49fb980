/*
 * Two Dagger modules register PresentationsViewModel under its fully qualified class name.
 * BindsModule maps that string to the view model as a ViewModel, and KeyModule adds the same
 * string to a set of keys.
 */
package org.valnoria.medialibrary.ux.presentation.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PresentationsViewModel_HiltModules {
  /**
   * The private constructor means this holder is never instantiated; only its nested modules are
   * used.
   */
  private PresentationsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("org.valnoria.medialibrary.ux.presentation.list.PresentationsViewModel")
    public abstract ViewModel binds(PresentationsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey in BindsModule, so that the set entry and the map entry name the
      // same view model.
      return "org.valnoria.medialibrary.ux.presentation.list.PresentationsViewModel";
    }
  }
}
