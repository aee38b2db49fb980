/*
 * Registers CastDashboardDetailViewModel with Hilt's view-model lookup. KeyModule adds its fully
 * qualified class name to a string set, and BindsModule binds the instance as a ViewModel under
 * that same name.
 */
package org.valnoria.medialibrary.ux.cast;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CastDashboardDetailViewModel_HiltModules {
  private CastDashboardDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.valnoria.medialibrary.ux.cast.CastDashboardDetailViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key has to equal the string KeyModule.provide returns, so that the set entry and the
     * map binding refer to the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("org.valnoria.medialibrary.ux.cast.CastDashboardDetailViewModel")
    public abstract ViewModel binds(CastDashboardDetailViewModel vm);
  }
}
