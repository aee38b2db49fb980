/*
 * Returns the activity's view-model store, read each time the function is invoked.
 */
package org.valnoria.medialibrary.ux.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider2(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
