/*
 * Registers MediaDetailViewModel for Hilt's view model lookup using two Dagger modules keyed by
 * the class's fully qualified name.
 */
package org.valnoria.medialibrary.ux.media;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MediaDetailViewModel_HiltModules {
  /**
   * Groups the modules only; it is never instantiated.
   */
  private MediaDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the Map<String, ViewModel> multibinding. The key must match the
     * string KeyModule supplies.
     */
    @Binds
    @IntoMap
    @StringKey("org.valnoria.medialibrary.ux.media.MediaDetailViewModel")
    public abstract ViewModel binds(MediaDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same name to the Set<String> of view model keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "org.valnoria.medialibrary.ux.media.MediaDetailViewModel";
    }
  }
}
