/*
 * Registers MyMediaViewModel with Hilt's view model bindings. BindsModule puts the view model into
 * a map of ViewModel bindings, keyed by its fully qualified class name. KeyModule adds that same
 * name to a set of strings. Both use the identical string, so renaming or moving the class means
 * changing both.
 */
package org.valnoria.medialibrary.ux.mymedia;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MyMediaViewModel_HiltModules {
  // The private constructor means this class cannot be created from outside. It only groups the
  // two nested modules.
  private MyMediaViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("org.valnoria.medialibrary.ux.mymedia.MyMediaViewModel")
    public abstract ViewModel binds(MyMediaViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.valnoria.medialibrary.ux.mymedia.MyMediaViewModel";
    }
  }
}
