/*
 * Shows play-and-present list views as RecyclerView rows, each wrapped with a selected flag, and
 * ListAdapter diffs new lists through DIFF_CALLBACK. A holder's binding gets the click listener
 * once, when it is created. On every bind it gets the list view, a plural item-count subtitle,
 * thumbnails and selection state. The actionMode flag is shared by all binds, and setting it
 * rebinds every row.
 */
package org.valnoria.medialibrary.ux.presentation.list

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.PresentationlistItemBinding
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.db.main.presentationlistview.PlayAndPresentlistView
import org.valnoria.mobile.image.ImageRenditions
import org.valnoria.mobile.ui.ext.getQuantityString
import org.valnoria.mobile.ui.recyclerview.BindingViewHolder
import org.valnoria.mobile.ui.selection.SelectableItem

class PresentationsAdapter(private val presentationClickListener: PresentationClickListener) :
    ListAdapter<SelectableItem<out PlayAndPresentlistView>, PresentationsAdapter.PresentationlistItemViewHolder>(DIFF_CALLBACK as DiffUtil.ItemCallback<SelectableItem<out PlayAndPresentlistView>>) {

    interface PresentationClickListener {
        fun onPresentationClicked(presentationlist: PlayAndPresentlistView)
        fun onLongPresentationClicked(presentationlist: PlayAndPresentlistView): Boolean
    }

    class PresentationlistItemViewHolder(parent: ViewGroup) : BindingViewHolder<PresentationlistItemBinding>(R.layout.presentationlist_item, parent)

    /**
     * Any assignment, even of the current value, calls notifyDataSetChanged, so every visible row
     * rebinds and passes the new flag to toggleSelectionMode.
     */
    var actionMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresentationlistItemViewHolder {
        return PresentationlistItemViewHolder(parent).apply {
            // The listener is the same for every row, so it is set once per holder here rather
            // than on each bind.
            binding.listener = presentationClickListener
        }
    }

    override fun onBindViewHolder(holder: PresentationlistItemViewHolder, position: Int) {
        val selectableItem = getItem(position)
        val presentationlistView = selectableItem.item
        holder.binding.presentationlistView = presentationlistView

        val listItemBinding = holder.binding as PresentationlistItemBinding
        val presentationItem = listItemBinding.presentationlistItem

        // The count is both the plural selector and the format argument, so an itemCount of 3
        // picks the form for 3 and shows 3.
        holder.binding.subtitle =
            holder.getQuantityString(R.plurals.item, presentationlistView.itemCount.toInt(), presentationlistView.itemCount.toInt())

        // Text items map to a text icon, Unknown items to an error icon, and every other media
        // type to an ImageRenditions built from its url, one entry per thumbnail in order.
        val thumbs = if (presentationlistView.thumbnails.isNotEmpty())
            presentationlistView.thumbnails
                .map {
                    when (val mediaType = it.mediaType) {
                        is MediaType.Text -> ContextCompat.getDrawable(presentationItem.context, R.drawable.ic_text_thumb)
                        is MediaType.Unknown -> ContextCompat.getDrawable(presentationItem.context, R.drawable.ic_alert_error_thumb)
                        else -> ImageRenditions(it.url)
                    }
                }
        else
            NO_THUMBNAILS_LIST

        // Posting runs setImages from the view's message queue after this bind returns.
        presentationItem.post {
            presentationItem.setImages(thumbs, placeholderResId = R.drawable.ic_lds_content_24dp, placeholderColorTint = ContextCompat.getColor(holder.binding.root.context, R.color.default_icon))
        }

        // The row's look depends on both the adapter-wide actionMode and this item's own selected
        // flag.
        presentationItem.toggleSelectionMode(actionMode, selectableItem.selected)
    }

    companion object {
        val NO_THUMBNAILS_LIST = listOf("")

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SelectableItem<PlayAndPresentlistView>>() {
            // Identity includes the selected flag, so toggling selection on an item with the same
            // playlistId is reported as a different item rather than as a content change.
            override fun areItemsTheSame(oldItem: SelectableItem<PlayAndPresentlistView>, newItem: SelectableItem<PlayAndPresentlistView>) =
                oldItem.item.playlistId == newItem.item.playlistId && oldItem.selected == newItem.selected

            override fun areContentsTheSame(oldItem: SelectableItem<PlayAndPresentlistView>, newItem: SelectableItem<PlayAndPresentlistView>) =
                oldItem.item.title == newItem.item.title && oldItem.item.itemCount == newItem.item.itemCount && oldItem.selected == newItem.selected
        }
    }
}
