package org.valnoria.medialibrary.ux.playlist.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Provides the default view model factory of a fragment's activity.
 */
class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * Looked up per call via requireActivity, so calling before attach throws.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
