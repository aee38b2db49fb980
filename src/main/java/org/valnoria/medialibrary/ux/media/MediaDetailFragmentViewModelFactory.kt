/*
 * Picks the ViewModelProvider.Factory on each invoke. It uses the lazily resolved owner's default
 * factory when that owner implements HasDefaultViewModelProviderFactory, and otherwise the default
 * factory of the fragment held as thisViewModels.
 */
package org.valnoria.medialibrary.ux.media

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

public class MediaDetailFragmentViewModelFactory(
  private val thisViewModels: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : (() -> ViewModelProvider.Factory) {
  override operator fun invoke(): ViewModelProvider.Factory = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: thisViewModels.defaultViewModelProviderFactory
}
