/*
 * Registers ImportViewModel with Dagger under its fully qualified class name. BindsModule puts the
 * injected instance into a map of ViewModel keyed by that string, and KeyModule adds the same
 * string to a set of strings. Both literals hold the class name, so renaming or moving the class
 * means changing both.
 */
package org.valnoria.medialibrary.ux.importpresentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ImportViewModel_HiltModules {
  /**
   * This constructor is private because the outer class only groups the two nested modules.
   */
  private ImportViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("org.valnoria.medialibrary.ux.importpresentation.ImportViewModel")
    public abstract ViewModel binds(ImportViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.valnoria.medialibrary.ux.importpresentation.ImportViewModel";
    }
  }
}
