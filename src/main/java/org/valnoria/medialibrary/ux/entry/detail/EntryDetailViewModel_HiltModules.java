/*
 * Registers EntryDetailViewModel with the dependency graph under its fully qualified class name.
 * BindsModule puts the view model into a map of ViewModel keyed by that name, and KeyModule adds
 * the same name to a set of strings.
 */
package org.valnoria.medialibrary.ux.entry.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EntryDetailViewModel_HiltModules {
    /**
     * The private constructor blocks instances; the outer class only groups the two modules.
     */
    private EntryDetailViewModel_HiltModules() {}

    @dagger.Module
    public static abstract class BindsModule {
        private BindsModule() {}

        @Binds
        @IntoMap
        @StringKey("org.valnoria.medialibrary.ux.entry.detail.EntryDetailViewModel")
        public abstract ViewModel binds(EntryDetailViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {}

        @Provides
        @IntoSet
        public static String provide() {
            // Same text as the StringKey on BindsModule.binds.
            return "org.valnoria.medialibrary.ux.entry.detail.EntryDetailViewModel";
        }
    }
}
