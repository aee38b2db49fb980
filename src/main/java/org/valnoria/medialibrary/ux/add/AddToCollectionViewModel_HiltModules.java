/*
 * Registers AddToCollectionViewModel under its fully qualified class name. BindsModule adds the
 * view model to a ViewModel map under that string, and KeyModule adds the same string to a set of
 * keys. The two strings must match exactly, or the map lookup by key will miss this view model.
 */
package org.valnoria.medialibrary.ux.add;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddToCollectionViewModel_HiltModules {
  private AddToCollectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the class-name key to the view model, so the view model can be looked up in the map as
     * a plain ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("org.valnoria.medialibrary.ux.add.AddToCollectionViewModel")
    public abstract ViewModel binds(AddToCollectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the same class-name string to a set, which lists every key registered this way.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "org.valnoria.medialibrary.ux.add.AddToCollectionViewModel";
    }
  }
}
