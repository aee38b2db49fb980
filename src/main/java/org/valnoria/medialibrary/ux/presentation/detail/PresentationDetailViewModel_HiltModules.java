/*
 * Registers PresentationDetailViewModel through two Dagger modules. BindsModule adds the view
 * model to a map of ViewModel keyed by its fully qualified class name, and KeyModule contributes
 * that same name to a set of strings.
 */
package org.valnoria.medialibrary.ux.presentation.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PresentationDetailViewModel_HiltModules {
  private PresentationDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("org.valnoria.medialibrary.ux.presentation.detail.PresentationDetailViewModel")
    public abstract ViewModel binds(PresentationDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds character for character, since both identify the same
      // view model.
      return "org.valnoria.medialibrary.ux.presentation.detail.PresentationDetailViewModel";
    }
  }
}
