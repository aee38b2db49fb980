/*
 * Shows a vertical list of titled media collections, where each row holds its own horizontal list
 * of that collection's items. Rows are diffed by title and by the hash code of their item list.
 * Every bind builds a fresh horizontal layout manager and a MediaCollectionAdapter that is fed the
 * collection's items. The shared lifecycle owner and FeaturedViewModel are handed to every row
 * binding and nested adapter, and a row's install progress is cleared whenever it is recycled or
 * fails to recycle.
 */
package org.valnoria.medialibrary.ux.featured

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.DiscoveryItemCollectionBinding
import org.valnoria.medialibrary.download.DownloadableCollection
import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.model.data.media.Media
import org.valnoria.medialibrary.ui.widget.DownloadObserverViewHolder

internal class DiscoveryAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val featuredViewModel: FeaturedViewModel
) : ListAdapter<DownloadableCollection<DownloadableItem<Media>>, DiscoveryAdapter.MediaCollectionViewHolder>(
    DIFF_CALLBACK
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaCollectionViewHolder =
        MediaCollectionViewHolder(parent).also {
            // The view model is assigned once when the holder is created, so rebinding the holder
            // to another position reuses it without setting it again.
            it.binding.viewModel = featuredViewModel
        }

    override fun onBindViewHolder(holder: MediaCollectionViewHolder, position: Int) {
        getItem(position)?.run {
            holder.binding.apply {
                collectionHeaderTextView.text = title
                // A new layout manager and adapter are made on every bind, so a recycled row shows
                // only the items of the collection it is now bound to.
                collectionItemsRecyclerView.layoutManager =
                    LinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)
                collectionItemsRecyclerView.adapter = MediaCollectionAdapter(this@DiscoveryAdapter.lifecycleOwner, featuredViewModel)
                    .also { it.submitList(items) }
            }
        }
    }

    /**
     * Runs before a row is reused for another collection, so the holder's install progress is not
     * carried over to the new row.
     */
    override fun onViewRecycled(holder: MediaCollectionViewHolder) {
        holder.clearInstallProgress()
    }

    override fun onFailedToRecycleView(holder: MediaCollectionViewHolder): Boolean {
        // Progress is also cleared when recycling fails, and the default decision from super is
        // then returned unchanged.
        holder.clearInstallProgress()
        return super.onFailedToRecycleView(holder)
    }

    internal class MediaCollectionViewHolder(
        parent: ViewGroup,
        val binding: DiscoveryItemCollectionBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.discovery_item_collection, parent, false)
    ) : DownloadObserverViewHolder(binding.root, {}) {
        // collection rows ignore install progress updates
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DownloadableCollection<DownloadableItem<Media>>>() {
            override fun areItemsTheSame(
                oldItem: DownloadableCollection<DownloadableItem<Media>>,
                newItem: DownloadableCollection<DownloadableItem<Media>>
            ) = oldItem.title == newItem.title

            // Only the item lists' hash codes are compared, so a row is rebound only when its
            // list's hash code changes.
            override fun areContentsTheSame(
                oldItem: DownloadableCollection<DownloadableItem<Media>>,
                newItem: DownloadableCollection<DownloadableItem<Media>>
            ) = oldItem.items.hashCode() == newItem.items.hashCode()
        }
    }
}
