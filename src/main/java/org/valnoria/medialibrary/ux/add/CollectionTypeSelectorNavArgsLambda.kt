/*
 * Supplies a fragment's argument Bundle each time it is invoked and throws IllegalStateException
 * when the fragment has no arguments.
 */
package org.valnoria.medialibrary.ux.add

import android.os.Bundle

import androidx.fragment.app.Fragment

class CollectionTypeSelectorNavArgsLambda(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
