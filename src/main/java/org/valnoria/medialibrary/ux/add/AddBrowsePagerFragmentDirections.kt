/*
 * Describes the single navigation action from this screen to the browse fragment by pairing its
 * action id with a Bundle of five string arguments. The outer constructor and the nested class are
 * both private, so callers get the action only from actionToBrowseFragment, typed as
 * NavDirections.
 */
package org.valnoria.medialibrary.ux.add

import android.os.Bundle
import androidx.navigation.NavDirections
import org.valnoria.medialibrary.R

class AddBrowsePagerFragmentDirections private constructor() {
  private data class ActionToBrowseFragment(
    val collectionId: String?,
    val title: String?,
    val presentationId: String?,
    val playlistId: String?,
    val seoPath: String?
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_to_BrowseFragment

    /**
     * Builds a new Bundle on each access, and each null field is stored as a null value under its
     * key.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("collectionId", this.collectionId)
      result.putString("title", this.title)
      result.putString("presentationId", this.presentationId)
      result.putString("playlistId", this.playlistId)
      result.putString("seoPath", this.seoPath)
      return result
    }
  }

  companion object {
    fun actionToBrowseFragment(
      collectionId: String?,
      title: String?,
      presentationId: String?,
      playlistId: String?,
      seoPath: String?
    ): NavDirections = ActionToBrowseFragment(collectionId, title, presentationId, playlistId,
        seoPath)
  }
}
