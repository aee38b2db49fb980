/*
 * Shows favorites, each wrapped with download progress, as RecyclerView rows. ListAdapter diffs
 * submitted lists with DIFF_CALLBACK. Each bind hands the favorite and its thumbnail to the data
 * binding, observes the item's install progress with the adapter's lifecycle owner, and fills the
 * list item view. Unknown media types get a fallback description and drawable; the others load the
 * thumbnail through Coil and show a description, a duration and a type icon. Install progress
 * observation is cleared when a holder is recycled or fails to recycle.
 */
package org.valnoria.medialibrary.ux.favorite

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import coil.load
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.ItemFavoriteBinding
import org.valnoria.medialibrary.download.DownloadUiUtil
import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.download.InstallProgress
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.db.main.favorite.Favorite
import org.valnoria.medialibrary.ui.util.MediaContentUtil
import org.valnoria.medialibrary.ui.widget.DownloadObserverBindingViewHolder
import org.valnoria.mobile.image.ImageRenditions
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.util.LdsTimeUtil

class FavoritesAdapter(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val timeUtil: LdsTimeUtil,
    private val favoriteAdapterCallbacks: FavoriteAdapterCallbacks
) : ListAdapter<DownloadableItem<Favorite>, FavoritesAdapter.FavoriteViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DownloadableItem<Favorite>>() {
            // Rows are matched by asset id and asset type together, so the same id with a
            // different type counts as a different row.
            override fun areItemsTheSame(oldItem: DownloadableItem<Favorite>, newItem: DownloadableItem<Favorite>): Boolean =
                oldItem.item.assetId == newItem.item.assetId && oldItem.item.assetType == newItem.item.assetType

            // Contents count as the same only when the favorite itself matches, so an edit to
            // description, thumbnail or duration rebinds the row.
            override fun areContentsTheSame(oldItem: DownloadableItem<Favorite>, newItem: DownloadableItem<Favorite>) =
                oldItem.item == newItem.item
        }
    }

    /**
     * Built on first use and then shared by every row as the Coil error drawable.
     */
    private val errorDrawable: Drawable by lazy { LdsDrawableUtil.tintDrawable(context, R.drawable.ic_lds_content_24dp, R.color.gray_20) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder =
        FavoriteViewHolder(parent).also {
            // Callbacks are set once per holder at creation rather than on each bind, since one
            // callbacks object serves all rows.
            it.binding.callbacks = favoriteAdapterCallbacks
        }

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.setItem(item.item)
        holder.binding.setThumbnail(item.item.thumbnail)
        // A recycled holder switches to observing the new item's progress LiveData.
        holder.observeInstallProgress(item.progressLiveData, lifecycleOwner)

        holder.binding.favoriteListItem.apply {
            actionIconResId = R.drawable.ic_lds_heart_filled_24dp

            // Unknown types show a description built from the type, no duration, no media icon
            // (resource 0) and a fixed unknown-media drawable instead of the thumbnail.
            if (item.item.assetType is MediaType.Unknown) {
                setSubtitle(MediaContentUtil.buildUnknownMediaDescription(context, item.item.assetType))
                setDuration(null)
                setMediaIconResId(0)
                context?.also {
                    mediaThumbnail.imageView.load(
                        ContextCompat.getDrawable(it, R.drawable.ic_unknown_media)
                    )
                }
            } else {
                with(mediaThumbnail.imageView) {
                    load(
                        data = ImageRenditions(item.item.thumbnail),
                    ) {
                        // Only media that are not text slides fall back to the tinted gray content
                        // icon when loading fails.
                        if (!item.item.isTextSlideMedia())
                            error(errorDrawable)
                        crossfade(true)
                    }
                }

                setSubtitle(item.item.description)
                setDuration(getDuration(item.item))
                setMediaIconResId(item.item.assetType.iconId)
            }
        }
    }

    override fun onViewRecycled(holder: FavoriteViewHolder) {
        // Stops the holder's progress observation so it does not outlive the bound item.
        holder.clearInstallProgress()
    }

    override fun onFailedToRecycleView(holder: FavoriteViewHolder): Boolean {
        // Progress observation is released here too, because a holder that fails to recycle never
        // reaches onViewRecycled.
        holder.clearInstallProgress()
        return super.onFailedToRecycleView(holder)
    }

    /**
     * Audio is matched by type and Video by equality. Only those two get a formatted duration, and
     * a null duration formats as 0. Every other type returns null, so setDuration(null) is called
     * for it.
     */
    private fun getDuration(asset: Favorite) = when (asset.assetType) {
        is MediaType.Audio, MediaType.Video -> timeUtil.formatMediaInterval(asset.duration ?: 0)
        else -> null
    }

    interface FavoriteAdapterCallbacks {
        fun onAssetClicked(favorite: Favorite)
        fun onRemoveFavorite(favorite: Favorite)
    }

    /**
     * The progress callback updates the row through DownloadUiUtil only for non-null progress;
     * null values are ignored.
     */
    class FavoriteViewHolder(parent: ViewGroup) : DownloadObserverBindingViewHolder<ItemFavoriteBinding>(R.layout.item_favorite, parent,
        { progress ->
            progress?.let { DownloadUiUtil.showInstallProgress(it, binding.favoriteListItem) }
        }
    )
}
