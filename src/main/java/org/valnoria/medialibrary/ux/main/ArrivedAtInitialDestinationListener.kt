package org.valnoria.medialibrary.ux.main

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import org.valnoria.medialibrary.R

class ArrivedAtInitialDestinationListener(private val closure: () -> Unit) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Run the closure once on reaching one of the top-level destinations, then stop listening
        if (destination.id in listOf(R.id.mainBrowseFragment, R.id.searchFragment, R.id.myMediaFragment)) {
            closure()
            // Removing itself after the first match keeps the closure to a single run; later
            // visits to these destinations never trigger it.
            controller.removeOnDestinationChangedListener(this)
        }
    }
}
