/*
 * Registers MediaDetailPagerViewModel for Hilt's view model lookup through two Dagger modules,
 * both keyed by the class's fully qualified name.
 */
package org.valnoria.medialibrary.ux.media;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Only a holder for the two modules; the private constructor blocks instances.
 */
public final class MediaDetailPagerViewModel_HiltModules {
  private MediaDetailPagerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to a Map<String, ViewModel> under the name string. This key must stay
     * identical to the string KeyModule returns.
     */
    @Binds
    @IntoMap
    @StringKey("org.valnoria.medialibrary.ux.media.MediaDetailPagerViewModel")
    public abstract ViewModel binds(MediaDetailPagerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes that same name to a Set<String> of view model keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "org.valnoria.medialibrary.ux.media.MediaDetailPagerViewModel";
    }
  }
}
