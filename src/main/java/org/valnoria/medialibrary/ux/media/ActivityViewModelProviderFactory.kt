/*
 * Returns the host activity's default ViewModel factory, so ViewModels built for a fragment can be
 * scoped to its activity.
 */
package org.valnoria.medialibrary.ux.media

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelProviderFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
