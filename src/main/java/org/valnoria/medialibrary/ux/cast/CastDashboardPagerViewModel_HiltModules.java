/*
 * Registers CastDashboardPagerViewModel with Hilt's view-model lookup. KeyModule contributes its
 * fully qualified class name to a string set, and BindsModule maps the same name to the instance
 * as a ViewModel.
 */
package org.valnoria.medialibrary.ux.cast;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CastDashboardPagerViewModel_HiltModules {
  private CastDashboardPagerViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.valnoria.medialibrary.ux.cast.CastDashboardPagerViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string must stay identical to the name KeyModule returns, so that the set entry and
     * the map binding match.
     */
    @Binds
    @IntoMap
    @StringKey("org.valnoria.medialibrary.ux.cast.CastDashboardPagerViewModel")
    public abstract ViewModel binds(CastDashboardPagerViewModel vm);
  }
}
