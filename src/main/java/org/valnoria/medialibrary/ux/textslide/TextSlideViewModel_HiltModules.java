/*
 * Registers TextSlideViewModel for name-based lookup. BindsModule puts it into a ViewModel map
 * keyed by its fully qualified class name, and KeyModule adds that same name to a string set.
 */
package org.valnoria.medialibrary.ux.textslide;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TextSlideViewModel_HiltModules {
  private TextSlideViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key here and the string returned by provide must stay identical, or a lookup by name
     * will miss.
     */
    @Binds
    @IntoMap
    @StringKey("org.valnoria.medialibrary.ux.textslide.TextSlideViewModel")
    public abstract ViewModel binds(TextSlideViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.valnoria.medialibrary.ux.textslide.TextSlideViewModel";
    }
  }
}
