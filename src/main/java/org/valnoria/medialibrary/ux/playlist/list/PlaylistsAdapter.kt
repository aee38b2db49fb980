/*
 * Feeds playlist rows to a RecyclerView from a list of SelectableItem wrappers, and DiffUtil
 * decides which rows change on each submitted list. Each holder gets the shared click listener
 * once, when it is created. Each bind then sets the playlist, a pluralized item-count subtitle,
 * thumbnail images and the selection state. The adapter-wide actionMode flag is read on every
 * bind, so changing it rebinds all rows.
 */
package org.valnoria.medialibrary.ux.playlist.list

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.PlaylistItemBinding
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.db.main.presentationlistview.PlayAndPresentlistView
import org.valnoria.medialibrary.ux.presentation.list.PresentationsAdapter
import org.valnoria.mobile.image.ImageRenditions
import org.valnoria.mobile.ui.ext.getQuantityString
import org.valnoria.mobile.ui.recyclerview.BindingViewHolder
import org.valnoria.mobile.ui.selection.SelectableItem
import org.valnoria.mobile.uikit.widget.list.PlaylistItem

class PlaylistsAdapter(private val playlistsClickListener: PlaylistClickListener) :
    ListAdapter<SelectableItem<out PlayAndPresentlistView>, PlaylistsAdapter.PlaylistItemViewHolder>(DIFF_CALLBACK as DiffUtil.ItemCallback<SelectableItem<out PlayAndPresentlistView>>) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SelectableItem<PlayAndPresentlistView>>() {
            override fun areItemsTheSame(oldItem: SelectableItem<PlayAndPresentlistView>, newItem: SelectableItem<PlayAndPresentlistView>): Boolean {
                // Selection is part of identity here, so toggling an item's selected flag makes
                // DiffUtil see a removed row and an inserted row rather than a changed one.
                return oldItem.item.playlistId == newItem.item.playlistId &&
                    oldItem.selected == newItem.selected
            }

            override fun areContentsTheSame(oldItem: SelectableItem<PlayAndPresentlistView>, newItem: SelectableItem<PlayAndPresentlistView>): Boolean {
                // Only title, item count and selection are compared, so a change limited to
                // thumbnails does not rebind the row.
                return oldItem.item.title == newItem.item.title
                    && oldItem.item.itemCount == newItem.item.itemCount
                    && oldItem.selected == newItem.selected
            }
        }
    }

    var actionMode = false
        set(value) {
            field = value
            // Rebinds every row so that toggleSelectionMode below receives the new mode.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistItemViewHolder {
        val bindingViewHolder = PlaylistItemViewHolder(parent)
        // The listener is set here, not in onBindViewHolder, because it is the same for every row.
        bindingViewHolder.binding.listener = playlistsClickListener
        return bindingViewHolder
    }

    override fun onBindViewHolder(holder: PlaylistItemViewHolder, position: Int) {
        val selectableItem = getItem(position)
        val playlist = selectableItem.item
        holder.binding.playlistView = playlist
        holder.binding.playlist.apply {
            val itemCount = playlist.itemCount.toInt()
            // itemCount picks the plural form and is also the format argument, so 1 gives the
            // singular string and 5 gives the plural string with 5.
            holder.binding.subtitle = holder.getQuantityString(R.plurals.item, itemCount, itemCount)

            val thumbnails = playlist.thumbnails
            val imageList = if (thumbnails.isNotEmpty()) {
                playlist.thumbnails.map {
                    // Unknown media types show an error drawable instead of loading their url, so
                    // the list mixes drawables and ImageRenditions in thumbnail order.
                    if (it.mediaType is MediaType.Unknown) {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_alert_error_thumb
                        )
                    } else {
                        ImageRenditions(it.url)
                    }
                }
            } else PresentationsAdapter.NO_THUMBNAILS_LIST
            // setImages is queued on the view's message queue instead of running during the bind.
            post {
                setImages(imageList, placeholderResId = R.drawable.ic_lds_content_24dp, placeholderColorTint = ContextCompat.getColor(holder.binding.root.context, R.color.default_icon))
            }

            // actionMode applies to the whole list, while selected comes from this item alone.
            toggleSelectionMode(actionMode, selectableItem.selected)
        }

    }

    class PlaylistItemViewHolder(parent: ViewGroup) :
        BindingViewHolder<PlaylistItemBinding>(R.layout.playlist_item, parent)

    interface PlaylistClickListener {
        fun onPlaylistClicked(playlist: PlayAndPresentlistView)
        fun onLongPlaylistClicked(playlist: PlayAndPresentlistView): Boolean
    }
}
