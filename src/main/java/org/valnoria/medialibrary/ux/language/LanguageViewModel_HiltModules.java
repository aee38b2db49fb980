/*
 * Registers LanguageViewModel with Dagger under its fully qualified class name. BindsModule maps
 * that string to the injected instance as a ViewModel, and KeyModule contributes the same string
 * to a set. The two literals must be changed together if the class moves.
 */
package org.valnoria.medialibrary.ux.language;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LanguageViewModel_HiltModules {
  private LanguageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("org.valnoria.medialibrary.ux.language.LanguageViewModel")
    public abstract ViewModel binds(LanguageViewModel vm);
  }

  /**
   * KeyModule has a private constructor and one static provider, so Dagger calls provide() without
   * ever creating a module instance.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.valnoria.medialibrary.ux.language.LanguageViewModel";
    }
  }
}
