/*
 * Returns the host activity's default view-model factory each time it is invoked, and
 * requireActivity throws if the fragment is detached.
 */
package org.valnoria.medialibrary.ux.playlist.entry

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
