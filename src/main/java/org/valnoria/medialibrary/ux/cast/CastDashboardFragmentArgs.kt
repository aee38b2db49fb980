/*
 * Carries the cast dashboard fragment's navigation arguments, entryId and demoMode, and
 * round-trips them through a Bundle or a SavedStateHandle using matching key strings. Reading
 * requires entryId to be present and non-null and throws IllegalArgumentException otherwise, while
 * demoMode defaults to false when it is absent.
 */
package org.valnoria.medialibrary.ux.cast

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CastDashboardFragmentArgs(
    val entryId: String,
    val demoMode: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("entryId", this.entryId)
        result.putBoolean("demoMode", this.demoMode)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("entryId", this.entryId)
        result.set("demoMode", this.demoMode)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CastDashboardFragmentArgs {
            bundle.setClassLoader(CastDashboardFragmentArgs::class.java.classLoader)
            val __entryId : String?
            if (bundle.containsKey("entryId")) {
                __entryId = bundle.getString("entryId")
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            val __demoMode : Boolean
            // In a bundle, demoMode is read with getBoolean, which returns a primitive, so a
            // present key is used directly and an absent one gives false.
            if (bundle.containsKey("demoMode")) {
                __demoMode = bundle.getBoolean("demoMode")
            } else {
                __demoMode = false
            }
            return CastDashboardFragmentArgs(__entryId, __demoMode)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CastDashboardFragmentArgs {
            val __entryId : String?
            if (savedStateHandle.contains("entryId")) {
                __entryId = savedStateHandle["entryId"]
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            val __demoMode : Boolean?
            if (savedStateHandle.contains("demoMode")) {
                // In the handle the stored value may be null; a present key holding null throws
                // instead of falling back to false, which only happens when the key is missing.
                __demoMode = savedStateHandle["demoMode"]
                if (__demoMode == null) {
                    throw IllegalArgumentException("Argument \"demoMode\" of type boolean does not support null values")
                }
            } else {
                __demoMode = false
            }
            return CastDashboardFragmentArgs(__entryId, __demoMode)
        }
    }
}
