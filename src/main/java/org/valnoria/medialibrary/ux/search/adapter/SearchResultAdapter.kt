/*
 * Shows paged search results as image, video, audio or unknown-media rows, each held by a
 * data-binding view holder. getItemViewType maps each SearchElement to a view type by its
 * MediaType, and onCreateViewHolder builds the matching holder and wires its clicks to the
 * SearchViewModel. onBindViewHolder fills the binding, loads the thumbnail with Coil and observes
 * the item's install-progress LiveData under the given lifecycle owner. DIFF_CALLBACK treats a
 * favorite-only change as a FAVORITE payload, so the payload overload refreshes just the favorite
 * state. Recycled holders stop observing progress.
 */
package org.valnoria.medialibrary.ux.search.adapter

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.SearchAudioItemBinding
import org.valnoria.medialibrary.databinding.SearchImageItemBinding
import org.valnoria.medialibrary.databinding.SearchVideoItemBinding
import org.valnoria.medialibrary.download.DownloadUiUtil
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.db.main.navigationmedia.SearchElement
import org.valnoria.medialibrary.model.db.main.navigationmedia.SearchHeader
import org.valnoria.medialibrary.model.db.main.navigationmedia.SearchItem
import org.valnoria.medialibrary.ui.util.MediaContentUtil
import org.valnoria.medialibrary.ui.widget.DownloadObserverBindingViewHolder
import org.valnoria.medialibrary.ui.widget.DownloadObserverViewHolder
import org.valnoria.medialibrary.ux.search.SearchViewModel
import org.valnoria.mobile.image.ImageRenditions
import org.valnoria.mobile.ui.ext.inflater
import org.valnoria.mobile.ui.ext.setOnClickListener
import org.valnoria.mobile.util.LdsTimeUtil

class SearchResultAdapter(private val timeUtil: LdsTimeUtil, private val lifecycleOwner: LifecycleOwner, private val viewModel: SearchViewModel) : PagedListAdapter<SearchElement, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ITEMTYPE_IMAGE -> createImageViewHolder(parent)
            ITEMTYPE_VIDEO -> createVideoViewHolder(parent)
            ITEMTYPE_AUDIO -> createAudioViewHolder(parent)
            else -> createUnknownViewHolder(parent)
        }

    // Rebinds only the favorite state when that is the only change
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // FAVORITE is a plain Any, so contains matches by identity. With an empty payload list,
        // super calls the two-argument overload for a full bind.
        if (payloads.contains(FAVORITE)) {
            // The cast relies on getChangePayload returning FAVORITE only when both the old and
            // the new element are SearchItem.
            val item = getItem(position) as SearchItem
            onBindFavorite(holder, item)
        } else
            super.onBindViewHolder(holder, position, payloads)
    }

    private fun onBindFavorite(holder: RecyclerView.ViewHolder, item: SearchItem) {
        val favorite = item.item.favorite
        // UnknownViewHolder is left out because its binding is never given a favorite value.
        when (holder) {
            is AudioViewHolder -> holder.binding.favorite = favorite
            is ImageViewHolder -> holder.binding.favorite = favorite
            is VideoViewHolder -> holder.binding.favorite = favorite
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // PagedList returns null for a position whose page is not loaded yet (a placeholder). That
        // null raises here instead of binding an empty row.
        val item: SearchElement = getItem(position) ?: throw Exception("Invalid position")

        when (holder) {
            is AudioViewHolder -> bindAudioViewHolder(holder, item as SearchItem)
            is ImageViewHolder -> bindImageViewHolder(holder, item as SearchItem)
            is VideoViewHolder -> bindVideoViewHolder(holder, item as SearchItem)
            is UnknownViewHolder -> bindUnknownViewHolder(holder, item as SearchItem)
        }
    }

    //region Audio
    private fun createAudioViewHolder(parent: ViewGroup): AudioViewHolder {
        return AudioViewHolder(parent).apply {
            // The click hands over a position, and the item is looked up at click time. This way a
            // reused holder acts on its current item, not the one present when the holder was
            // created.
            setOnClickListener(binding.audioLineItem.actionIconView) {
                val item = getItem(it) as? SearchItem
                item?.item?.let { mediaItem ->
                    viewModel.onFavoriteClicked(mediaItem, mediaItem.favorite)
                }
            }

            binding.viewModel = viewModel
        }
    }

    private fun bindAudioViewHolder(holder: AudioViewHolder, searchItem: SearchItem) {
        holder.binding.run {
            mediaItem = searchItem.item
            favorite = searchItem.item.favorite
        }
        // The holder's constructor lambda draws each emitted progress on the row's progress bar.
        // onViewRecycled removes this observation again.
        holder.observeInstallProgress(searchItem.progressLiveData, lifecycleOwner)
        // Coil loads the thumbnail through ImageRenditions and crossfades it in once loaded.
        holder.binding.audioLineItem.imageView.load(ImageRenditions(searchItem.item.thumbnail)) {
            crossfade(true)
        }
    }
    //endregion

    //region Image
    private fun createImageViewHolder(parent: ViewGroup): ImageViewHolder {
        return ImageViewHolder(parent).apply {
            binding.viewModel = viewModel
        }
    }

    private fun bindImageViewHolder(holder: ImageViewHolder, searchItem: SearchItem) {
        // The image row keeps no click listener of its own here, so only the bound viewModel
        // drives its interactions.
        holder.binding.run {
            mediaItem = searchItem.item
            favorite = searchItem.item.favorite
        }
        holder.observeInstallProgress(searchItem.progressLiveData, lifecycleOwner)
        holder.binding.itemImageView.load(ImageRenditions(searchItem.item.thumbnail)) {
            crossfade(true)
        }
    }
    //endregion

    //region Video
    private fun createVideoViewHolder(parent: ViewGroup): VideoViewHolder {
        return VideoViewHolder(parent).apply {
            setOnClickListener(binding.videoListItem.actionIconView) {
                val item = getItem(it) as? SearchItem
                item?.item?.let { mediaItem ->
                    viewModel.onFavoriteClicked(mediaItem, mediaItem.favorite)
                }
            }

            binding.viewModel = viewModel
        }
    }

    private fun bindVideoViewHolder(holder: VideoViewHolder, searchItem: SearchItem) {
        holder.binding.run {
            mediaItem = searchItem.item
            favorite = searchItem.item.favorite
        }
        holder.observeInstallProgress(searchItem.progressLiveData, lifecycleOwner)
        // Unlike the audio and image rows, the video row's nested list item is also set up
        // directly: subtitle, duration, icon and heart.
        holder.binding.videoListItem.run {
            mediaThumbnail.imageView.load(ImageRenditions(searchItem.item.thumbnail)) {
                crossfade(true)
            }
            setSubtitle(searchItem.item.type.stringId)
            // The item's duration is formatted by LdsTimeUtil before it is shown.
            setDuration(timeUtil.formatMediaInterval(searchItem.item.duration))
            setMediaIconResId(R.drawable.ic_video_24)
            // The filled heart marks a favorite and the outline heart marks a non-favorite. The
            // same flag also goes into the binding above.
            actionIconResId = if (searchItem.item.favorite) R.drawable.ic_lds_heart_filled_24dp else R.drawable.ic_lds_heart_24dp
        }
    }
    //endregion

    private fun createUnknownViewHolder(parent: ViewGroup): UnknownViewHolder {
        return UnknownViewHolder(parent).apply {
            // The whole row is clickable and reports only that an unknown item was tapped. No item
            // or position reaches the view model.
            setOnClickListener(binding.videoListItem) {
                viewModel.onUnknownClicked()
            }
            binding.viewModel = viewModel
        }
    }

    private fun bindUnknownViewHolder(holder: UnknownViewHolder, searchItem: SearchItem) {
        holder.binding.run {
            mediaItem = searchItem.item
        }
        holder.binding.videoListItem.run {
            // The placeholder drawable needs a Context, so it is only loaded when the view has
            // one.
            context?.let {
                mediaThumbnail.imageView.load(ContextCompat.getDrawable(it, R.drawable.ic_unknown_media)) {
                    crossfade(true)
                }
            }
            setSubtitle(context.let {
                MediaContentUtil.buildUnknownMediaDescription(it, searchItem.item.type)
            })
            // Unknown media shows no duration. The icon gets 0, Android's null resource id,
            // instead of a media icon.
            setDuration(null)
            setMediaIconResId(0)
        }
    }

    /**
     * Dropping the observation keeps a reused holder from drawing install progress from the item
     * it showed before.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? DownloadObserverViewHolder)?.clearInstallProgress()
    }

    /**
     * Holders that cannot be recycled also stop observing progress. The return value is then left
     * to RecyclerView's default.
     */
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        (holder as? DownloadObserverViewHolder)?.clearInstallProgress()
        return super.onFailedToRecycleView(holder)
    }

    /**
     * For example, a SearchItem whose type is MediaType.Video gives 2, which onCreateViewHolder
     * turns into a VideoViewHolder. Audio gives 3, and any type outside the three gives -1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position) ?: throw Exception("Invalid position")) {
            is SearchHeader -> ITEMTYPE_HEADER
            else -> when ((item as SearchItem).item.type) {
                is MediaType.Image -> ITEMTYPE_IMAGE
                is MediaType.Video -> ITEMTYPE_VIDEO
                is MediaType.Audio -> ITEMTYPE_AUDIO
                else -> ITEMTYPE_UNKNOWN
            }
        }
    }

    fun clear() {
        // Submitting null removes every row and the current paged list.
        submitList(null)
    }

    companion object {
        /**
         * These ids only need to differ from one another. Rows with the same id share holders from
         * the recycled pool.
         */
        private const val ITEMTYPE_IMAGE = 1
        private const val ITEMTYPE_VIDEO = 2
        private const val ITEMTYPE_AUDIO = 3
        private const val ITEMTYPE_HEADER = 4
        private const val ITEMTYPE_UNKNOWN = -1

        // Change payload for an item whose favorite state alone changed
        private val FAVORITE = Any()

        /**
         * Items count as the same element by media id, and headers by mediaType. Elements of
         * different kinds never match.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SearchElement>() {
            override fun areContentsTheSame(oldItem: SearchElement, newItem: SearchElement): Boolean {
                return when {
                    // Only the favorite flag is compared, so changes to other fields of an item
                    // with the same id cause no rebind.
                    oldItem is SearchItem && newItem is SearchItem -> oldItem.item.favorite == newItem.item.favorite
                    // Headers redraw only when hasMore flips.
                    oldItem is SearchHeader && newItem is SearchHeader -> oldItem.hasMore == newItem.hasMore
                    else -> false
                }
            }

            override fun getChangePayload(oldItem: SearchElement, newItem: SearchElement): Any? {
                // DiffUtil asks for a payload only for matching elements whose contents differ.
                // For items that means the favorite flag changed, so they get FAVORITE. Headers
                // get null and are fully rebound.
                if (oldItem is SearchItem && newItem is SearchItem && oldItem.item.favorite != newItem.item.favorite) {
                    return FAVORITE
                }
                return null
            }

            override fun areItemsTheSame(oldItem: SearchElement, newItem: SearchElement): Boolean {
                return when {
                    oldItem is SearchItem && newItem is SearchItem -> oldItem.item.id == newItem.item.id
                    oldItem is SearchHeader && newItem is SearchHeader -> oldItem.mediaType == newItem.mediaType
                    else -> false
                }
            }
        }
    }

    //region View Holders
    class AudioViewHolder(parent: ViewGroup) : DownloadObserverBindingViewHolder<SearchAudioItemBinding>(R.layout.search_audio_item, parent, { installProgress ->
        installProgress?.let { progress ->
            DownloadUiUtil.showInstallProgress(progress, binding.audioLineItem.progressBar)
        }
    })
    /**
     * The progress lambda runs for each value the observed LiveData emits. Null progress leaves
     * itemImageProgressBar unchanged.
     */
    class ImageViewHolder(parent: ViewGroup) : DownloadObserverBindingViewHolder<SearchImageItemBinding>(R.layout.search_image_item, parent, { installProgress ->
        installProgress?.let { progress ->
            DownloadUiUtil.showInstallProgress(progress, binding.itemImageProgressBar)
        }
    })
    /**
     * Progress is drawn on the progress bar inside the video row's thumbnail.
     */
    class VideoViewHolder(parent: ViewGroup) : DownloadObserverBindingViewHolder<SearchVideoItemBinding>(R.layout.search_video_item, parent, { installProgress ->
        installProgress?.let { progress ->
            DownloadUiUtil.showInstallProgress(progress, binding.videoListItem.mediaThumbnail.progressBar)
        }
    })
    /**
     * This holder inflates the video row layout itself. It is not a DownloadObserverViewHolder, so
     * the recycle callbacks skip it.
     */
    class UnknownViewHolder(parent: ViewGroup, val binding: SearchVideoItemBinding = DataBindingUtil.inflate(parent.inflater(), R.layout.search_video_item, parent, false)) : RecyclerView.ViewHolder(binding.root)
    //endregion
}
