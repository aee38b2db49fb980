/*
 * Shows search results in a RecyclerView as section headers followed by image, video, audio or
 * unknown media rows. Each submitted list is diffed with DIFF_CALLBACK; getItemViewType picks a
 * row type per element, onCreateViewHolder builds the matching holder and wires its click
 * listeners to the view model once, and onBindViewHolder fills the binding and starts observing
 * install progress with the given lifecycle owner. A change to only an item's favorite flag
 * arrives as the FAVORITE payload and updates just that flag. Recycled or unrecyclable rows stop
 * observing progress.
 */
package org.valnoria.medialibrary.ux.search.adapter

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import coil.load
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.SearchAudioItemBinding
import org.valnoria.medialibrary.databinding.SearchHeaderBinding
import org.valnoria.medialibrary.databinding.SearchImageItemBinding
import org.valnoria.medialibrary.databinding.SearchVideoItemBinding
import org.valnoria.medialibrary.download.DownloadUiUtil
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.db.main.navigationmedia.SearchElement
import org.valnoria.medialibrary.model.db.main.navigationmedia.SearchHeader
import org.valnoria.medialibrary.model.db.main.navigationmedia.SearchItem
import org.valnoria.medialibrary.ui.util.MediaContentUtil
import org.valnoria.medialibrary.ui.widget.BindingDownloadObserverViewHolder
import org.valnoria.medialibrary.ux.search.SearchViewModel
import org.valnoria.mobile.image.ImageRenditions
import org.valnoria.mobile.ui.recyclerview.BindingViewHolder
import org.valnoria.mobile.util.LdsTimeUtil

class SearchOverviewAdapter constructor(
    private val timeUtil: LdsTimeUtil,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: SearchViewModel,
) : ListAdapter<SearchElement, ViewHolder>(DIFF_CALLBACK), SearchAdapter {

    companion object {
        /**
         * Sentinel payload marker; a plain Any uses identity equality, so payloads.contains
         * matches only this instance.
         */
        private val FAVORITE = Any()

        val DIFF_CALLBACK: DiffUtil.ItemCallback<SearchElement> =
            object : DiffUtil.ItemCallback<SearchElement>() {
                override fun areItemsTheSame(
                    oldItem: SearchElement, newItem: SearchElement
                ) =
                    when {
                        // Media rows match by item id. Any header matches any other header, so a
                        // header whose media type changed is treated as the same row with new
                        // contents rather than a removal plus an insertion.
                        oldItem is SearchItem && newItem is SearchItem -> oldItem.item.id == newItem.item.id
                        oldItem is SearchHeader && newItem is SearchHeader -> true
                        else -> false
                    }

                override fun areContentsTheSame(
                    oldItem: SearchElement, newItem: SearchElement
                ) =
                    when {
                        // Only these five fields decide whether a media row is rebound; a change
                        // in any other field of the item does not refresh the row.
                        oldItem is SearchItem && newItem is SearchItem -> oldItem.item.favorite == newItem.item.favorite
                                && oldItem.item.title == newItem.item.title
                                && oldItem.item.description == newItem.item.description
                                && oldItem.item.duration == newItem.item.duration
                                && oldItem.item.thumbnail == newItem.item.thumbnail
                        oldItem is SearchHeader && newItem is SearchHeader -> oldItem.hasMore == newItem.hasMore
                                && oldItem.mediaType.searchHeaderStringId == newItem.mediaType.searchHeaderStringId
                        else -> false
                    }

                override fun getChangePayload(oldItem: SearchElement, newItem: SearchElement) =
                    when {
                        // DiffUtil asks for a payload only after areItemsTheSame is true and
                        // areContentsTheSame is false. When the favorite flag differs this returns
                        // FAVORITE; otherwise null, which causes a full rebind.
                        oldItem is SearchItem && newItem is SearchItem && oldItem.item.favorite != newItem.item.favorite -> FAVORITE
                        else -> null
                    }
            }
    }

    // View types: 1 = image, 2 = video, 3 = audio, 4 = header, -1 = unknown media
    override fun getItemViewType(position: Int): Int {
        // The item is cast to SearchItem whenever it is not a header. For example, a SearchItem
        // whose type is MediaType.Audio yields TYPE_AUDIO, and a media type outside the three
        // listed yields TYPE_UNKNOWN.
        return when (val searchItem = getItem(position) ?: error("Invalid search item at position: $position")) {
            is SearchHeader -> SearchAdapter.TYPE_HEADER
            else -> when ((searchItem as SearchItem).item.type) {
                is MediaType.Image -> SearchAdapter.TYPE_IMAGE
                is MediaType.Video -> SearchAdapter.TYPE_VIDEO
                is MediaType.Audio -> SearchAdapter.TYPE_AUDIO
                else -> SearchAdapter.TYPE_UNKNOWN
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any view type other than the four known ones falls through to the unknown holder,
        // matching TYPE_UNKNOWN from getItemViewType.
        return when (viewType) {
            SearchAdapter.TYPE_IMAGE -> createImageViewHolder(parent)
            SearchAdapter.TYPE_VIDEO -> createVideoViewHolder(parent)
            SearchAdapter.TYPE_AUDIO -> createAudioViewHolder(parent)
            SearchAdapter.TYPE_HEADER -> createHeaderViewHolder(parent)
            else -> createUnknownViewHolder(parent)
        }
    }

    private fun createHeaderViewHolder(parent: ViewGroup): SearchHeaderViewHolder {
        val headerViewHolder = SearchHeaderViewHolder(parent)
        // The listener is attached once per holder and reads the header from the binding at click
        // time, so it follows whatever header is currently bound after reuse; before the first
        // bind it does nothing.
        headerViewHolder.binding.searchHeader.actionTextView.setOnClickListener {
            headerViewHolder.binding.header?.mediaType?.let {
                viewModel.onViewAllClicked(it)
            }
        }
        return headerViewHolder
    }

    private fun createAudioViewHolder(parent: ViewGroup): AudioViewHolder {
        val audioViewHolder = AudioViewHolder(parent)
        audioViewHolder.binding.viewModel = viewModel
        // The favorite state passed is the binding's current flag, which both full binds and the
        // FAVORITE payload path keep up to date.
        audioViewHolder.binding.audioLineItem.actionIconView.setOnClickListener {
            val mediaItem = audioViewHolder.binding.mediaItem
            if (mediaItem != null) {
                viewModel.onFavoriteClicked(mediaItem, audioViewHolder.binding.favorite)
            }
        }
        return audioViewHolder
    }

    private fun createImageViewHolder(parent: ViewGroup): ImageViewHolder {
        // Image rows get the view model in their binding but no click listener here.
        val imageViewHolder = ImageViewHolder(parent)
        imageViewHolder.binding.viewModel = viewModel
        return imageViewHolder
    }

    private fun createVideoViewHolder(parent: ViewGroup): VideoViewHolder {
        val videoViewHolder = VideoViewHolder(parent)
        videoViewHolder.binding.viewModel = viewModel
        videoViewHolder.binding.videoListItem.actionIconView.setOnClickListener {
            val mediaItem = videoViewHolder.binding.mediaItem
            if (mediaItem != null) {
                viewModel.onFavoriteClicked(mediaItem, videoViewHolder.binding.favorite)
            }
        }
        return videoViewHolder
    }

    private fun createUnknownViewHolder(parent: ViewGroup): UnknownViewHolder {
        val unknownViewHolder = UnknownViewHolder(parent)
        unknownViewHolder.binding.viewModel = viewModel
        // Clicking an unknown row notifies the view model without passing the item.
        unknownViewHolder.binding.videoListItem.setOnClickListener {
            viewModel.onUnknownClicked()
        }
        return unknownViewHolder
    }

    override fun onBindViewHolder(
        holder: ViewHolder, position: Int
    ) {
        // The casts rely on getItemViewType having chosen the holder type from the same element,
        // so headers always reach the header holder and media items the media holders.
        val item = getItem(position) ?: error("Invalid item at position: $position")
        when (holder) {
            is AudioViewHolder -> bindAudioViewHolder(holder, item as SearchItem)
            is ImageViewHolder -> bindImageViewHolder(holder, item as SearchItem)
            is VideoViewHolder -> bindVideoViewHolder(holder, item as SearchItem)
            is UnknownViewHolder -> bindUnknownViewHolder(holder, item as SearchItem)
            is SearchHeaderViewHolder -> bindHeaderViewHolder(holder, item as SearchHeader)
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // On a full rebind the payload list is empty. When FAVORITE is present, only the favorite
        // flag is updated, which skips reloading the thumbnail and restarting the progress
        // observer; otherwise super falls back to the two-argument onBindViewHolder.
        if (payloads.contains(FAVORITE)) {
            onBindFavoritePayload(holder, getItem(position) as SearchItem)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    private fun onBindFavoritePayload(holder: ViewHolder, item: SearchItem) {
        val favorite = item.item.favorite
        // Header and unknown holders carry no favorite flag, so the payload leaves them unchanged.
        when (holder) {
            is AudioViewHolder -> holder.binding.favorite = favorite
            is ImageViewHolder -> holder.binding.favorite = favorite
            is VideoViewHolder -> holder.binding.favorite = favorite
        }
    }

    private fun bindAudioViewHolder(
        holder: AudioViewHolder,
        searchItem: SearchItem
    ) {
        holder.binding.mediaItem = searchItem.item
        holder.binding.favorite = searchItem.item.favorite
        // Progress observation is tied to lifecycleOwner and is cleared again in onViewRecycled or
        // onFailedToRecycleView.
        holder.observeInstallProgress(searchItem.progressLiveData, lifecycleOwner)
        val imageView = holder.binding.audioLineItem.imageView
        // Coil loads the thumbnail renditions into the row with a crossfade.
        imageView.load(ImageRenditions(searchItem.item.thumbnail)) {
            crossfade(true)
        }
    }

    private fun bindImageViewHolder(
        holder: ImageViewHolder,
        searchItem: SearchItem
    ) {
        holder.binding.mediaItem = searchItem.item
        holder.binding.favorite = searchItem.item.favorite
        holder.observeInstallProgress(searchItem.progressLiveData, lifecycleOwner)
        val imageView = holder.binding.itemImageView
        imageView.load(ImageRenditions(searchItem.item.thumbnail)) {
            crossfade(true)
        }
    }

    private fun bindVideoViewHolder(
        holder: VideoViewHolder,
        searchItem: SearchItem
    ) {
        holder.binding.mediaItem = searchItem.item
        holder.binding.favorite = searchItem.item.favorite
        holder.observeInstallProgress(searchItem.progressLiveData, lifecycleOwner)
        val videoListItem = holder.binding.videoListItem
        videoListItem.mediaThumbnail.imageView.load(ImageRenditions(searchItem.item.thumbnail)) {
            crossfade(true)
        }
        // The item's duration is formatted by timeUtil before display; video rows also set the
        // video icon.
        videoListItem.setDuration(timeUtil.formatMediaInterval(searchItem.item.duration))
        videoListItem.setMediaIconResId(R.drawable.ic_video_24)
    }

    private fun bindHeaderViewHolder(
        holder: SearchHeaderViewHolder,
        searchItem: SearchHeader
    ) {
        holder.binding.header = searchItem
    }

    private fun bindUnknownViewHolder(
        holder: UnknownViewHolder,
        searchItem: SearchItem
    ) {
        holder.binding.mediaItem = searchItem.item
        val videoListItem = holder.binding.videoListItem
        // The placeholder drawable is loaded only when the row has a context.
        videoListItem.context?.let {
            val imageView = videoListItem.mediaThumbnail.imageView
            val unknownThumbnail = ContextCompat.getDrawable(it, R.drawable.ic_unknown_media)
            imageView.load(unknownThumbnail) {
                crossfade(true)
            }
        }
        // The subtitle describes the unrecognized media type. Duration and media icon are set to
        // null and 0 instead of item values.
        videoListItem.setSubtitle(MediaContentUtil.buildUnknownMediaDescription(videoListItem.context, searchItem.item.type))
        videoListItem.setDuration(null)
        videoListItem.setMediaIconResId(0)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // Only rows that observe downloads have progress to clear; header and unknown holders are
        // skipped.
        if (holder is BindingDownloadObserverViewHolder<*>) {
            holder.clearInstallProgress()
        }
    }

    /**
     * This runs when a view cannot be recycled, for example because of transient state. The
     * observer is cleared here as well, and the default result is returned.
     */
    override fun onFailedToRecycleView(holder: ViewHolder): Boolean {
        if (holder is BindingDownloadObserverViewHolder<*>) {
            holder.clearInstallProgress()
        }
        return super.onFailedToRecycleView(holder)
    }

    fun clear() {
        // Submitting null diffs against an empty list, so every row is removed.
        submitList(null)
    }

    class SearchHeaderViewHolder(
        parent: ViewGroup
    ) : BindingViewHolder<SearchHeaderBinding>(R.layout.search_header, parent)

    class AudioViewHolder(parent: ViewGroup) : BindingDownloadObserverViewHolder<SearchAudioItemBinding>(R.layout.search_audio_item, parent,
        { progress ->
            progress?.let { DownloadUiUtil.showInstallProgress(it, binding.audioLineItem.progressBar) }
        }
    )

    class ImageViewHolder(parent: ViewGroup) : BindingDownloadObserverViewHolder<SearchImageItemBinding>(R.layout.search_image_item, parent,
        { progress ->
            progress?.let { DownloadUiUtil.showInstallProgress(it, binding.itemImageProgressBar) }
        }
    )

    class VideoViewHolder(parent: ViewGroup) : BindingDownloadObserverViewHolder<SearchVideoItemBinding>(R.layout.search_video_item, parent,
        { progress ->
            progress?.let { DownloadUiUtil.showInstallProgress(it, binding.videoListItem.mediaThumbnail.progressBar) }
        })

    /**
     * Reuses the video row layout, but as a plain binding holder with no download observer.
     */
    class UnknownViewHolder(parent: ViewGroup) : BindingViewHolder<SearchVideoItemBinding>(R.layout.search_video_item, parent)
}
