/*
 * Supplies CreationExtras for creating a view model by trying three sources in order: the explicit
 * extrasProducer, then the owner's default extras if the owner implements
 * HasDefaultViewModelProviderFactory, and finally CreationExtras.Empty. The lazy owner is resolved
 * only when no producer is given.
 */
package org.valnoria.medialibrary.ux.media

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class MediaDetailFragmentViewModelExtras(
  private val extrasProducer: (() -> CreationExtras)? = null,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : (() -> CreationExtras) {
  override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
