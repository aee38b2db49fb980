/*
 * Carries the cast dashboard activity's two navigation arguments and converts them to and from a
 * Bundle or a SavedStateHandle under the keys presentationId and demoMode. Each to-method and its
 * matching from-method use the same key strings, so a value written by toBundle reads back through
 * fromBundle, and likewise for the handle pair. Every read path requires presentationId to be
 * non-null, while demoMode falls back to false when its key is absent.
 */
package org.valnoria.medialibrary.ux.cast

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CastDashboardActivityArgs(
    val presentationId: String,
    val demoMode: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("presentationId", this.presentationId)
        result.putBoolean("demoMode", this.demoMode)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("presentationId", this.presentationId)
        result.set("demoMode", this.demoMode)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CastDashboardActivityArgs {
            bundle.setClassLoader(CastDashboardActivityArgs::class.java.classLoader)
            // A missing key and a key mapped to null both end in IllegalArgumentException, so
            // callers can rely on a non-null presentationId.
            val __presentationId : String?
            if (bundle.containsKey("presentationId")) {
                __presentationId = bundle.getString("presentationId")
                if (__presentationId == null) {
                    throw IllegalArgumentException("Argument \"presentationId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"presentationId\" is missing and does not have an android:defaultValue")
            }
            val __demoMode : Boolean
            if (bundle.containsKey("demoMode")) {
                // getBoolean returns a primitive and cannot yield null, so a present bundle entry
                // is used as is and only a missing key defaults to false.
                __demoMode = bundle.getBoolean("demoMode")
            } else {
                __demoMode = false
            }
            return CastDashboardActivityArgs(__presentationId, __demoMode)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CastDashboardActivityArgs {
            val __presentationId : String?
            if (savedStateHandle.contains("presentationId")) {
                __presentationId = savedStateHandle["presentationId"]
                if (__presentationId == null) {
                    throw IllegalArgumentException("Argument \"presentationId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"presentationId\" is missing and does not have an android:defaultValue")
            }
            val __demoMode : Boolean?
            if (savedStateHandle.contains("demoMode")) {
                __demoMode = savedStateHandle["demoMode"]
                // Unlike the bundle path, an explicit null stored under demoMode in the handle is
                // rejected rather than replaced by false.
                if (__demoMode == null) {
                    throw IllegalArgumentException("Argument \"demoMode\" of type boolean does not support null values")
                }
            } else {
                __demoMode = false
            }
            return CastDashboardActivityArgs(__presentationId, __demoMode)
        }
    }
}
