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
     * This must stay in step with getItemId: an id counts as present only if some item's id packed
     * with its index reproduces it, so a reorder makes old fragments count as removed.
     */
    override fun containsItem(itemId: Long): Boolean {
        mediaPlayerListItems.forEachIndexed { index: Int, mediaPlaylistItem: MediaPlaylistItem ->
            if (((mediaPlaylistItem.id shl 32) or index.toLong()) == itemId) {
                return true
            }
        }
        return false
    }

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
