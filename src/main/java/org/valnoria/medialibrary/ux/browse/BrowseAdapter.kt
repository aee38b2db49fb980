/*
 * Turns each paged media item into one of four row layouts chosen by its type, binds the media and
 * its favorite flag into that layout, and hooks the item's download progress to the holder while
 * it is bound. Every row's binding shares the view model, which also handles favorite taps and
 * judges playlist fit during binding. Rows of unknown type and rows still loading use the video
 * layout without its favorite action.
 */
package org.valnoria.medialibrary.ux.browse

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.ItemAudioBinding
import org.valnoria.medialibrary.databinding.ItemCollectionBinding
import org.valnoria.medialibrary.databinding.ItemImageBinding
import org.valnoria.medialibrary.databinding.ItemVideoBinding
import org.valnoria.medialibrary.download.DownloadUiUtil
import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.model.data.media.Media
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.ui.util.MediaContentUtil
import org.valnoria.medialibrary.ui.widget.DownloadObserverBindingViewHolder
import org.valnoria.mobile.ui.ext.setOnClickListener
import org.valnoria.mobile.util.LdsTimeUtil

/**
 * The media of a collection: collections and images as grid tiles, audio and video as wider rows,
 * media of an unknown type as full-width rows. A tap goes to the view model, and in the playlist
 * picker ([playlistId] set) media that a playlist can't hold is dimmed.
 *
 * [isTopLevel] marks the list of the root collections.
 */
class BrowseAdapter(
    private val timeUtil: LdsTimeUtil,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: BrowseViewModel,
    val isTopLevel: Boolean,
    private val playlistId: String?,
) : PagedListAdapter<DownloadableItem<Media>, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun getItemViewType(position: Int): Int {
        // A slot whose page hasn't loaded has no item and counts as unknown. For example,
        // getItem(5) == null gives -1, so the placeholder is laid out as a full-width video row.
        val media = getItem(position)?.item ?: return ITEMTYPE_UNKNOWN
        return when (media.type) {
            is MediaType.Image -> ITEMTYPE_IMAGE
            is MediaType.Video -> ITEMTYPE_VIDEO
            is MediaType.Collection -> ITEMTYPE_COLLECTION
            is MediaType.Audio -> ITEMTYPE_AUDIO
            else -> ITEMTYPE_UNKNOWN
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ITEMTYPE_IMAGE -> ImageViewHolder(parent).apply {
                binding.viewModel = viewModel
            }
            ITEMTYPE_COLLECTION -> CollectionViewHolder(parent).apply {
                binding.viewModel = viewModel
            }
            ITEMTYPE_AUDIO -> AudioViewHolder(parent).apply {
                binding.viewModel = viewModel
                setOnClickListener(binding.audioLineItem.actionIconView) { position -> toggleFavorite(position) }
            }
            else -> VideoViewHolder(parent).apply {
                binding.viewModel = viewModel
                // This branch also builds unknown-type rows, which get no favorite action.
                if (viewType == ITEMTYPE_VIDEO) {
                    setOnClickListener(binding.videoListItem.actionIconView) { position -> toggleFavorite(position) }
                }
            }
        }

    private fun toggleFavorite(position: Int) {
        // Passes the current flag and leaves the change to the view model; a tap on a row whose
        // item isn't loaded does nothing.
        getItem(position)?.item?.let { media -> viewModel.toggleFavorite(media, media.favorite) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Pages still loading have no item yet; the holder keeps its old content until they come.
        val downloadable = getItem(position) ?: return
        val media = downloadable.item

        when (holder) {
            is ImageViewHolder -> holder.binding.run {
                mediaItem = media
                favorite = media.favorite
            }
            is CollectionViewHolder -> holder.binding.mediaItem = media
            is AudioViewHolder -> holder.binding.run {
                mediaItem = media
                favorite = media.favorite
            }
            is VideoViewHolder -> holder.binding.run {
                mediaItem = media
                favorite = media.favorite
                // Bound now, so the settings below are not overwritten by the binding's own.
                executePendingBindings()
                // This holder serves both video and unknown rows, but holders are reused only for
                // their own view type, so the overrides in the else branch never carry into a
                // video row.
                if (media.type is MediaType.Video) {
                    videoListItem.setDuration(timeUtil.formatMediaInterval(media.duration))
                } else {
                    videoListItem.setDuration(null)
                    // An unknown type gets a described subtitle and a generic image in place of
                    // the duration, media icon and action icon.
                    videoListItem.setSubtitle(MediaContentUtil.buildUnknownMediaDescription(root.context, media.type))
                    videoListItem.setMediaIconResId(0)
                    videoListItem.actionIconResId = 0
                    videoListItem.setImage(R.drawable.ic_unknown_media)
                }
            }
        }

        if (holder is DownloadObserverBindingViewHolder<*>) {
            // Each bind hands the holder this item's progress LiveData and the adapter's lifecycle
            // owner; the two recycle hooks below pass the holder to clearInstallProgress when it
            // leaves.
            holder.observeInstallProgress(downloadable.progressLiveData, lifecycleOwner)
        }

        // Picking for a playlist: what a playlist can't hold stays visible but dimmed.
        val dimmed = !playlistId.isNullOrBlank() && media.type !is MediaType.Collection && !viewModel.isValidMediaForPlaylist(media)
        // Set on every bind, both ways, because a dimmed holder may be reused for a valid item.
        // Example: with playlistId "p1", an image the view model rejects gets 0.4 while a
        // collection stays at 1; with a null or blank id nothing is dimmed.
        holder.itemView.alpha = if (dimmed) DIMMED_ALPHA else 1f
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? DownloadObserverBindingViewHolder<*>)?.clearInstallProgress()
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        (holder as? DownloadObserverBindingViewHolder<*>)?.clearInstallProgress()
        // The superclass answer still decides whether RecyclerView reuses the view.
        return super.onFailedToRecycleView(holder)
    }

    /**
     * Each holder names where its download progress shows: images and collections in their tile's
     * bar, audio in its line item's bar, video on the whole list item.
     */
    class ImageViewHolder(parent: ViewGroup) : DownloadObserverBindingViewHolder<ItemImageBinding>(R.layout.item_image, parent, { progress ->
        DownloadUiUtil.showInstallProgress(progress, binding.itemImageProgressBar)
    })

    class CollectionViewHolder(parent: ViewGroup) : DownloadObserverBindingViewHolder<ItemCollectionBinding>(R.layout.item_collection, parent, { progress ->
        DownloadUiUtil.showInstallProgress(progress, binding.collectionTileVertical.progressBar)
    })

    class AudioViewHolder(parent: ViewGroup) : DownloadObserverBindingViewHolder<ItemAudioBinding>(R.layout.item_audio, parent, { progress ->
        DownloadUiUtil.showInstallProgress(progress, binding.audioLineItem.progressBar)
    })

    class VideoViewHolder(parent: ViewGroup) : DownloadObserverBindingViewHolder<ItemVideoBinding>(R.layout.item_video, parent, { progress ->
        DownloadUiUtil.showInstallProgress(progress, binding.videoListItem)
    })

    companion object {
        // The fragment's span lookup gives types 1 and 3 one column and types 2 and 4 a wider
        // share of the row; any other type takes the whole row.
        private const val ITEMTYPE_IMAGE = 1
        private const val ITEMTYPE_VIDEO = 2
        private const val ITEMTYPE_COLLECTION = 3
        private const val ITEMTYPE_AUDIO = 4
        // Used for unloaded slots and for any type outside the four; only the default branch of
        // onCreateViewHolder handles it.
        private const val ITEMTYPE_UNKNOWN = -1

        // Rows a playlist can't take are drawn at 40% opacity.
        private const val DIMMED_ALPHA = 0.4f

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DownloadableItem<Media>>() {
            // Identity is the media id, so a reload that changes a row's content updates it in
            // place rather than as a removal and an insert.
            override fun areItemsTheSame(oldItem: DownloadableItem<Media>, newItem: DownloadableItem<Media>): Boolean =
                oldItem.item.id == newItem.item.id

            override fun areContentsTheSame(oldItem: DownloadableItem<Media>, newItem: DownloadableItem<Media>): Boolean =
                oldItem == newItem && oldItem.item.favorite == newItem.item.favorite
        }
    }
}
