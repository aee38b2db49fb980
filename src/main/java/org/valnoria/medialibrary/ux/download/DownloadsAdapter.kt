/*
 * Shows downloadable media assets as selectable rows in a RecyclerView list, with title, subtitle,
 * thumbnail, duration, size and a delete or download action per row. Each row's holder gets its
 * click, long-click and action-icon callbacks once at creation and forwards the asset at the
 * clicked position to the replaceable listener properties. Binding fills the row and starts
 * observing the item's progress LiveData against the given lifecycle owner; recycling stops that
 * observation. Setting actionMode rebinds every row so that selection styling follows it. List
 * updates are diffed by asset id, then by full asset and selection equality.
 */
package org.valnoria.medialibrary.ux.download

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import coil.load
import org.valnoria.medialibrary.databinding.ItemDownloadBinding
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.download.DownloadUiUtil
import org.valnoria.medialibrary.download.DownloadableItem
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.db.main.downloadasset.DownloadAsset
import org.valnoria.medialibrary.ui.util.MediaContentUtil
import org.valnoria.medialibrary.ui.widget.DownloadObserverViewHolder
import org.valnoria.mobile.ext.LdsFileUtil
import org.valnoria.mobile.image.ImageRenditions
import org.valnoria.mobile.ui.ext.setOnClickListener
import org.valnoria.mobile.ui.ext.setOnLongClickListener
import org.valnoria.mobile.ui.selection.SelectableItem
import org.valnoria.mobile.ui.util.LdsDrawableUtil
import org.valnoria.mobile.util.LdsTimeUtil

class DownloadsAdapter(context: Context, private val lifecycleOwner: LifecycleOwner, private val timeUtil: LdsTimeUtil) : ListAdapter<SelectableItem<out DownloadableItem<out DownloadAsset>>, DownloadsAdapter.DownloadItemViewHolder>(DIFF_CALLBACK) {

    /**
     * Selection mode for all rows; the setter calls notifyDataSetChanged because every visible row
     * must re-run toggleSelectionMode, and no single item changed in the list.
     */
    var actionMode: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onClickListener: (DownloadAsset) -> Unit = {}

    var onLongClickListener: (DownloadAsset) -> Boolean = { false }

    var onRemoveClickListener: (DownloadAsset) -> Unit = {}

    /**
     * Built on the first bind, which passes it to the image request; after that, every row reuses
     * the same tinted drawable.
     */
    private val errorDrawable: Drawable by lazy {
        LdsDrawableUtil.tintDrawable(context, R.drawable.ic_lds_content_24dp, R.color.gray_20)
    }

    /**
     * The three listeners are attached here only once, and at click time they read the item at the
     * given position, so rebinding a holder to another asset needs no new listeners.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadItemViewHolder {
        val downloadItemViewHolder = DownloadItemViewHolder(parent)
        downloadItemViewHolder.setOnClickListener { position ->
            onClickListener(getItem(position).item.item)
        }
        downloadItemViewHolder.setOnLongClickListener { position ->
            onLongClickListener(getItem(position).item.item)
        }
        // The action icon shows delete or download depending on state, but both cases go to
        // onRemoveClickListener.
        downloadItemViewHolder.setOnClickListener(ItemDownloadBinding.bind(downloadItemViewHolder.itemView).downloadListItem.actionIconView) { position ->
            onRemoveClickListener(getItem(position).item.item)
        }
        return downloadItemViewHolder
    }

    override fun onBindViewHolder(holder: DownloadItemViewHolder, position: Int) {
        onBindViewHolder(holder, getItem(position))
    }

    /**
     * Public overload so a row can be bound from a SelectableItem directly, without a list
     * position.
     */
    fun onBindViewHolder(holder: DownloadItemViewHolder, t: SelectableItem<out DownloadableItem<out DownloadAsset>>) {
        val item = t.item.item

        ItemDownloadBinding.bind(holder.itemView).downloadListItem.apply {

            setTitle(item.title)

            setSubtitle(if (item.assetType is MediaType.Unknown) {
                MediaContentUtil.buildUnknownMediaDescription(context, item.assetType)
            } else {
                item.description
            })

            // Unknown media gets a local placeholder drawable; other assets load a rendition of
            // their thumbnail, and a failed load shows errorDrawable.
            val thumbArg = if (item.assetType is MediaType.Unknown) ContextCompat.getDrawable(context, R.drawable.ic_unknown_media) else ImageRenditions(item.thumbnail)
            mediaThumbnail.imageView.load(thumbArg) {
                error(errorDrawable)
                crossfade(true)
            }

            actionIconResId = if (item.downloaded) R.drawable.ic_delete_outline_24 else R.drawable.ic_download_24
            // Progress is hidden only for finished downloads; otherwise its visibility is left to
            // the progress observer below.
            if (item.downloaded) {
                setActionProgressVisible(false)
            }

            setDuration(getDuration(item))
            toggleSelectionMode(actionMode, t.selected)

            // Any asset type other than image, audio or video gets 0.
            mediaThumbnail.mediaIconResId = when(item.assetType) {
                is MediaType.Image -> R.drawable.ic_image_outlined_24
                is MediaType.Audio -> R.drawable.ic_headset_24
                is MediaType.Video -> R.drawable.ic_video_24
                else -> 0
            }

            // A null size is shown as zero bytes.
            selectionText = LdsFileUtil.byteCountToDisplaySize(item.size ?: 0)
        }

        // Progress updates stop with lifecycleOwner's lifecycle, or earlier when the holder is
        // recycled.
        holder.observeInstallProgress(t.item.progressLiveData, lifecycleOwner)
    }

    /**
     * Clears the observation started at bind, so the reused holder no longer gets updates meant
     * for the asset it showed before.
     */
    override fun onViewRecycled(holder: DownloadItemViewHolder) {
        holder.clearInstallProgress()
    }

    /**
     * A holder that can't be recycled still drops its observation before the default handling
     * decides its fate.
     */
    override fun onFailedToRecycleView(holder: DownloadItemViewHolder): Boolean {
        holder.clearInstallProgress()
        return super.onFailedToRecycleView(holder)
    }

    /**
     * A null duration is formatted as 0; assets that fail the type check get null instead.
     */
    private fun getDuration(asset: DownloadAsset): CharSequence? {
        return if (asset.assetType is MediaType.Audio || asset.assetType == MediaType.Video)
            timeUtil.formatMediaInterval(asset.duration ?: 0)
        else
            null
    }

    /**
     * The lambda runs for each progress value; null values leave the row unchanged.
     */
    class DownloadItemViewHolder(parent: ViewGroup) : DownloadObserverViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_download, parent, false), { progress ->
        // runs with the view holder as receiver
        if (progress != null) {
            DownloadUiUtil.showInstallProgress(progress, ItemDownloadBinding.bind(itemView).downloadListItem)
        }
    })

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<SelectableItem<out DownloadableItem<out DownloadAsset>>> =
            object : DiffUtil.ItemCallback<SelectableItem<out DownloadableItem<out DownloadAsset>>>() {
                override fun areItemsTheSame(oldItem: SelectableItem<out DownloadableItem<out DownloadAsset>>, newItem: SelectableItem<out DownloadableItem<out DownloadAsset>>): Boolean {
                    // Rows count as the same item when their assetId matches, so an edited or
                    // reselected asset updates in place instead of being removed and reinserted.
                    return oldItem.item.item.assetId == newItem.item.item.assetId
                }

                override fun areContentsTheSame(oldItem: SelectableItem<out DownloadableItem<out DownloadAsset>>, newItem: SelectableItem<out DownloadableItem<out DownloadAsset>>): Boolean {
                    // The whole asset and selection are compared, so a change to title,
                    // description, thumbnail or size alone triggers a rebind of that row.
                    return oldItem.item.item == newItem.item.item && oldItem.selected == newItem.selected
                }
            }
    }
}
