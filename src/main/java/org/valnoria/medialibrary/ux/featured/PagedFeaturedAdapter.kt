/*
 * Paged RecyclerView adapter for featured media rows, where each element pairs a Media with a
 * LiveData of download progress. Holders get the shared view model once when they are created.
 * Each bind sets the media, observes its progress for lifecycleOwner and loads the thumbnail.
 * Recycling, or failing to recycle, calls clearInstallProgress, pairing with the
 * observeInstallProgress call made in bind. DIFF_CALLBACK matches elements by media id and
 * compares their contents with equals.
 */
package org.valnoria.medialibrary.ux.featured

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import coil.load
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.FeaturedItemBinding
import org.valnoria.medialibrary.download.DownloadUiUtil
import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.model.data.media.Media
import org.valnoria.medialibrary.ui.widget.DownloadObserverViewHolder
import org.valnoria.mobile.image.ImageRenditions

class PagedFeaturedAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val featuredViewModel: FeaturedViewModel,
) : PagedListAdapter<DownloadableItem<out Media>, PagedFeaturedAdapter.FeaturedViewHolder>(PagedFeaturedAdapter.DIFF_CALLBACK) {

    /**
     * The view model is the same for every row, so it is bound here instead of on each bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedViewHolder {
        val holder = FeaturedViewHolder(parent)
        holder.binding.viewModel = featuredViewModel
        return holder
    }

    override fun onBindViewHolder(holder: FeaturedViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for placeholders of a page not yet loaded; such a row keeps
        // whatever its binding already held.
        if (item != null) {
            holder.binding.mediaItem = item.item
            holder.observeInstallProgress(item.progressLiveData, lifecycleOwner)

            val imageView = holder.binding.mediaCard.imageView
            // Reads the thumbnail back from the binding just set, so a null thumbnail reaches
            // ImageRenditions unchanged.
            val renditions = ImageRenditions(holder.binding.mediaItem?.thumbnail)
            imageView.load(renditions) {
                crossfade(true)
            }
        }
    }

    override fun onViewRecycled(holder: FeaturedViewHolder) {
        holder.clearInstallProgress()
    }

    override fun onFailedToRecycleView(holder: FeaturedViewHolder): Boolean {
        holder.clearInstallProgress()
        // Keeps RecyclerView's default answer, so the holder is still not reused; only the
        // progress observation is cleared first.
        return super.onFailedToRecycleView(holder)
    }

    class FeaturedViewHolder(
        parent: ViewGroup,
        val binding: FeaturedItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.featured_item, parent,
            false
        )
    ) : DownloadObserverViewHolder(binding.root, { progressPercent ->
        if (progressPercent != null) {
            // A null percentage leaves the progress bar as it was.
            DownloadUiUtil.showInstallProgress(progressPercent, binding.mediaCard.progressBar)
        }
    })

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<DownloadableItem<out Media>> = object : DiffUtil.ItemCallback<DownloadableItem<out Media>>() {
            override fun areItemsTheSame(
                oldItem: DownloadableItem<out Media>,
                newItem: DownloadableItem<out Media>,
            ): Boolean {
                // Identity is the media id alone, so new progress or metadata for the same media
                // counts as an update, not a removal and insertion.
                return oldItem.item.id == newItem.item.id
            }

            override fun areContentsTheSame(
                oldItem: DownloadableItem<out Media>,
                newItem: DownloadableItem<out Media>,
            ): Boolean {
                // Full equality decides whether an element with the same id needs rebinding.
                return oldItem == newItem
            }
        }
    }
}
