/*
 * Returns the activity's default view-model factory as a zero-argument function, reading the
 * property each time it is invoked.
 */
package org.valnoria.medialibrary.ux.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider3(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
