/*
 * Feeds a ViewPager2 with one MediaDetailFragment per asset id, building each page from the id at
 * its position plus the shared collectionId.
 */
package org.valnoria.medialibrary.ux.media

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MediaDetailPagerAdapter(
  parentFragment: Fragment,
) : FragmentStateAdapter(parentFragment) {
  var assetIds: List<String> = listOf()
    /**
     * Only replacing assetIds refreshes the pages. Changing collectionId alone does not, and each
     * page reads collectionId when it is created.
     */
    @SuppressLint("NotifyDataSetChanged")
    set(value) {
      field = value
      notifyDataSetChanged()
    }
  var collectionId: String = ""

  override fun createFragment(position: Int): Fragment {
    val assetId = assetIds[position]

    return MediaDetailFragment.newInstance(assetId, collectionId)
  }

  override fun getItemCount() = assetIds.size
}
