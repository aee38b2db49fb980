/*
 * Registers SettingsViewModel with Hilt under its fully qualified class name. KeyModule adds that
 * name to a set of strings, and BindsModule maps the same name to SettingsViewModel, exposed as a
 * ViewModel.
 */
package org.valnoria.medialibrary.ux.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey in BindsModule, because the set entry and the map
      // entry are tied together only by this string.
      return "org.valnoria.medialibrary.ux.settings.SettingsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("org.valnoria.medialibrary.ux.settings.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel vm);
  }
}
