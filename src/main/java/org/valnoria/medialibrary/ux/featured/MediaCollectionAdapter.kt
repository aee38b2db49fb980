/*
 * Shows downloadable media items in a RecyclerView list and keeps each tile's progress bar in step
 * with that item's download progress. List updates are diffed by matching media ids first and then
 * comparing the whole wrapper with equals. Every holder inflates a data-bound tile and gets the
 * shared featured view model when it is created. Binding sets the media, icon, thumbnail and
 * subtitle colour, and starts observing the item's progress LiveData under the adapter's lifecycle
 * owner. clearInstallProgress is called when a holder is recycled or fails to recycle, before the
 * holder can be bound to another item.
 */
package org.valnoria.medialibrary.ux.featured

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import coil.load
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.DiscoveryItemBinding
import org.valnoria.medialibrary.download.DownloadUiUtil
import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.model.data.media.Media
import org.valnoria.medialibrary.ui.widget.DownloadObserverViewHolder

/**
 * Adapter to display downloadable media.
 */
internal class MediaCollectionAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val featuredViewModel: FeaturedViewModel
) : ListAdapter<DownloadableItem<out Media>, MediaCollectionAdapter.MediaCollectionViewHolder>(DIFF_CALLBACK) {

    /**
     * The progress callback skips null values and hands any other value to DownloadUiUtil with
     * this tile's progress bar. By default the binding is inflated against the parent but not
     * attached to it, which leaves attaching to the RecyclerView.
     */
    class MediaCollectionViewHolder(
        parent: ViewGroup,
        val binding: DiscoveryItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.discovery_item,
            parent,
            false
        )
    ) : DownloadObserverViewHolder(binding.root, { progress ->
        progress?.let {
            DownloadUiUtil.showInstallProgress(it, binding.mediaTile.progressBar)
        }
    })

    companion object {
        // Identity is the media id alone, so an item whose other fields change but whose id stays
        // the same counts as the same row. When equals then differs, that row is rebound rather
        // than removed and inserted.
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DownloadableItem<out Media>>() {
            override fun areItemsTheSame(oldItem: DownloadableItem<out Media>, newItem: DownloadableItem<out Media>): Boolean {
                return oldItem.item.id == newItem.item.id
            }

            override fun areContentsTheSame(oldItem: DownloadableItem<out Media>, newItem: DownloadableItem<out Media>): Boolean {
                return oldItem == newItem
            }
        }
    }


    /**
     * The view model is set once per holder at creation, because it is the same object for every
     * position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaCollectionViewHolder {
        return MediaCollectionViewHolder(parent).apply {
            binding.viewModel = featuredViewModel
        }
    }

    override fun onBindViewHolder(holder: MediaCollectionViewHolder, position: Int) {
        // If there is no item, the method returns early and the holder keeps whatever it last
        // showed.
        val downloadable = getItem(position) ?: return
        holder.apply {
            binding.mediaItem = downloadable.item

            // The observation is tied to the adapter's lifecycleOwner, not to the holder, so it
            // can outlive a scrolled-off row until it is cleared.
            holder.observeInstallProgress(downloadable.progressLiveData, lifecycleOwner)

            binding.mediaTile.setIcon(downloadable.item.type.iconId)

            // The thumbnail is read back from the binding that was just given downloadable.item,
            // so it is that item's thumbnail.
            binding.mediaTile.imageView.load(binding.mediaItem?.thumbnail) {
                crossfade(true)
            }

            binding.mediaTile.setSubtitleTextColorId(R.color.textColorSecondary)
        }
    }

    override fun onViewRecycled(holder: MediaCollectionViewHolder) {
        holder.clearInstallProgress()
    }

    /**
     * Clears progress first, then leaves the recycle decision to the default behaviour.
     */
    override fun onFailedToRecycleView(holder: MediaCollectionViewHolder): Boolean {
        holder.clearInstallProgress()
        return super.onFailedToRecycleView(holder)
    }

}
