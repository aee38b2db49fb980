/*
 * Carries the text slide editor's two ids between navigation and the fragment. toBundle writes
 * both under fixed keys and fromBundle reads them back.
 */
package org.valnoria.medialibrary.ux.textslide

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Both ids are optional: a new text slide has no assetId, and the slide may be opened without a
 * presentation. A missing key reads back as null.
 */
data class EditTextSlideFragmentArgs(
    val presentationId: String? = null,
    val assetId: String? = null,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null id is still written as a null value, so the key is present. Both a null value and
        // a missing key read back as null in fromBundle.
        result.putString("presentationId", this.presentationId)
        result.putString("assetId", this.assetId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditTextSlideFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = EditTextSlideFragmentArgs::class.java.classLoader
            val __presentationId: String? = if (bundle.containsKey("presentationId")) bundle.getString("presentationId") else null
            val __assetId: String? = if (bundle.containsKey("assetId")) bundle.getString("assetId") else null
            return EditTextSlideFragmentArgs(__presentationId, __assetId)
        }
    }
}
