/*
 * Supplies the fragment's arguments bundle on demand. If arguments is null, it throws an
 * IllegalStateException naming the fragment instead of returning null.
 */
package org.valnoria.medialibrary.ux.entry.detail

import android.os.Bundle
import androidx.fragment.app.Fragment

private class EntryDetailPageFragmentNavArgsLambda(
    private val fragment: Fragment,
) : Function0<Bundle> {
    override fun invoke(): Bundle {
        val result = fragment.arguments
        return result
            ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    }
}
