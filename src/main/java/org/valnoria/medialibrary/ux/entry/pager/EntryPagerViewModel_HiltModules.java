/*
 * Registers EntryPagerViewModel with Hilt's view model lookup under its fully qualified class
 * name. BindsModule adds the instance to a String-keyed map of ViewModel, and KeyModule adds the
 * same name to a set of keys.
 */
package org.valnoria.medialibrary.ux.entry.pager;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EntryPagerViewModel_HiltModules {
  private EntryPagerViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string returned by KeyModule.provide() are the same literal, so the key
     * set and the map name the same entry; changing one without the other breaks that pairing.
     */
    @Binds
    @IntoMap
    @StringKey(
        "org.valnoria.medialibrary.ux.entry.pager.EntryPagerViewModel"
    )
    public abstract ViewModel binds(EntryPagerViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.valnoria.medialibrary.ux.entry.pager.EntryPagerViewModel";
    }
  }
}
