/*
 * Feeds the My Media tabs to a pager. Each position is mapped to a MyMediaFragment.Page, and that
 * page decides both which fragment is created and which title string is shown. The count is the
 * number of Page values, so a Page added without its own branch here falls to else and makes
 * getItem throw.
 */
package org.valnoria.medialibrary.ux.mymedia

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.valnoria.medialibrary.ux.download.DownloadsFragment
import org.valnoria.medialibrary.ux.favorite.FavoritesFragment
import org.valnoria.medialibrary.ux.mymedia.MyMediaFragment.Page.DOWNLOADS
import org.valnoria.medialibrary.ux.mymedia.MyMediaFragment.Page.FAVORITES
import org.valnoria.medialibrary.ux.mymedia.MyMediaFragment.Page.PLAYLISTS
import org.valnoria.medialibrary.ux.mymedia.MyMediaFragment.Page.PRESENTATIONS
import org.valnoria.medialibrary.ux.playlist.list.PlaylistsFragment
import org.valnoria.medialibrary.ux.presentation.list.PresentationsFragment
import org.valnoria.mobile.uikit.viewpager.FragmentListPagerAdapter

class MyMediaPagerAdapter(private val context: Context, fragmentManager: FragmentManager) : FragmentListPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        // getPage can return null for an unknown position; that case takes the else branch and
        // throws rather than showing an empty tab.
        return when (MyMediaFragment.Page.getPage(position)) {
            PRESENTATIONS -> PresentationsFragment.newInstance(emptyArray())
            PLAYLISTS -> PlaylistsFragment.newInstance()
            DOWNLOADS -> DownloadsFragment()
            FAVORITES -> FavoritesFragment.newInstance()
            else -> throw IllegalStateException("Invalid My Media Pager Position $position")
        }
    }

    override fun getCount(): Int {
        return MyMediaFragment.Page.values().size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Same null check as getItem; the title is the page's string resource, read through the
        // context given to the adapter.
        val page = MyMediaFragment.Page.getPage(position) ?: throw IllegalStateException("Invalid My Media Pager Position $position")
        return context.getString(page.titleRes)
    }
}
