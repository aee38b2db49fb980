/*
 * Hooks FeaturedViewModel into Hilt's view-model lookup with two Dagger modules. KeyModule adds
 * the fully qualified class name to a set of strings, and BindsModule binds the view model into a
 * ViewModel map under that identical string, so a lookup by that name reaches this class.
 */
package org.valnoria.medialibrary.ux.featured;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FeaturedViewModel_HiltModules {
  private FeaturedViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.valnoria.medialibrary.ux.featured.FeaturedViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("org.valnoria.medialibrary.ux.featured.FeaturedViewModel")
    public abstract ViewModel binds(FeaturedViewModel vm);
  }
}
