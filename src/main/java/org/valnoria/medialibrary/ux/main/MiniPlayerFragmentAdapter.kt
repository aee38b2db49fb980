package org.valnoria.medialibrary.ux.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.valnoria.medialibrary.media.data.MediaPlaylistItem

class MiniPlayerFragmentAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    var mediaPlayerListItems: List<MediaPlaylistItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return mediaPlayerListItems.size
    }

    override fun getItemId(position: Int): Long {
        // The id packs the item id into the high bits and the position into the low bits so the
        // same playlist item appearing twice still gets distinct ids, and different items never share one.
        return (mediaPlayerListItems[position].id shl 32) or position.toLong()
    }

    /**
     * An id counts as present only if getItemId gives it for some position, so a reorder makes old
     * fragments count as removed.
     */
    override fun containsItem(itemId: Long): Boolean =
        mediaPlayerListItems.indices.any { getItemId(it) == itemId }

    /**
     * Each page gets a new title fragment built from the item's title and description; the state
     * adapter keeps or drops fragments by the ids above.
     */
    override fun createFragment(position: Int): Fragment {
        mediaPlayerListItems[position].apply {
            return MiniPlayerTitleFragment.newInstance(title, description)
        }
    }
}
