/*
 * Shows entries as selectable thumbnails and passes the row callbacks into each row's binding.
 * DiffUtil checks each change. If only the selection flipped, it sends a payload, and the
 * payload-aware bind updates just the selected flag. Any other change causes a full bind, which
 * reloads the thumbnail and resets the label.
 */
package org.valnoria.medialibrary.ux.cast

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import coil.Coil
import coil.request.ImageRequest
import org.valnoria.medialibrary.R
import org.valnoria.medialibrary.databinding.CastEntryItemBinding
import org.valnoria.medialibrary.ext.stripHtml
import org.valnoria.medialibrary.model.db.main.entry.ListEntry
import org.valnoria.mobile.image.ImageRenditions
import org.valnoria.mobile.ui.recyclerview.BindingViewHolder
import org.valnoria.mobile.ui.selection.SelectableItem
import org.valnoria.mobile.ui.util.LdsDrawableUtil

class CastEntryAdapter(private val castEntryCallbacks: CastEntryCallbacks) : ListAdapter<SelectableItem<ListEntry>, CastEntryAdapter.CastEntryViewHolder>(DIFF_CALLBACK) {

    companion object {
        // Payload marking a change in selection state only
        private val SELECTED = Object()

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SelectableItem<ListEntry>>() {
            // Rows are matched by entry id, so an edited entry keeps its row instead of being
            // removed and reinserted.
            override fun areItemsTheSame(oldItem: SelectableItem<ListEntry>, newItem: SelectableItem<ListEntry>) = oldItem.item.id == newItem.item.id
            override fun areContentsTheSame(oldItem: SelectableItem<ListEntry>, newItem: SelectableItem<ListEntry>) = oldItem.item == newItem.item && oldItem.selected == newItem.selected
            // For example, the same entry going from unselected to selected yields SELECTED. If
            // the entry itself changed, null forces a full rebind.
            override fun getChangePayload(oldItem: SelectableItem<ListEntry>, newItem: SelectableItem<ListEntry>) = if (oldItem.item == newItem.item && oldItem.selected != newItem.selected)
                SELECTED
            else
                null
        }
    }

    interface CastEntryCallbacks {
        fun onEntrySelected(entryId: String)
    }

    class CastEntryViewHolder(parent: ViewGroup) : BindingViewHolder<CastEntryItemBinding>(R.layout.cast_entry_item, parent)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CastEntryViewHolder {
        return CastEntryViewHolder(parent).apply {
            // Callbacks are set once per holder because they are the same for every row.
            binding.callbacks = castEntryCallbacks
        }
    }

    override fun onBindViewHolder(holder: CastEntryViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.item = item.item
        holder.binding.selected = item.selected
        val imageView = holder.binding.mediaThumbnail.imageView
        val renditions = ImageRenditions(item.item.thumbnail)
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(renditions)
            .target(imageView)
            .apply {
                // Text slides get no error drawable; they show their stripped HTML as the label
                // instead.
                if (!item.item.isTextSlideMedia) {
                    error(LdsDrawableUtil.tintDrawable(holder.binding.root.context, R.drawable.ic_lds_content_24dp, R.color.gray_20))
                }
                crossfade(true)
            }
            .build()
        imageLoader.enqueue(request)
        if (item.item.isTextSlideMedia) {
            holder.binding.mediaThumbnail.setMediaTypeLabel(item.item.textSlideHtml.stripHtml())
        } else {
            // Clearing the label stops a reused holder from keeping text from an earlier
            // text-slide entry.
            holder.binding.mediaThumbnail.setMediaTypeLabel("")
        }
    }

    override fun onBindViewHolder(holder: CastEntryViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        // Without the marker, the super call falls through to the full two-argument bind.
        if (payloads.contains(SELECTED))
            holder.binding.selected = item.selected
        else
            super.onBindViewHolder(holder, position, payloads)
    }
}
