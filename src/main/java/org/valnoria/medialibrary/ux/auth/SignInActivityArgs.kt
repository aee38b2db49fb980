/*
 * Holds the single boolean argument disableUserName and converts it to and from a Bundle and a
 * SavedStateHandle, always under the key "disableUserName". Both readers treat the argument as
 * required. A missing key throws IllegalArgumentException, as does a null value in the handle, so
 * neither reader falls back to a default value.
 */
package org.valnoria.medialibrary.ux.auth

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class SignInActivityArgs(
    val disableUserName: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key string must match the one read in fromBundle and fromSavedStateHandle.
        result.putBoolean("disableUserName", this.disableUserName)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("disableUserName", this.disableUserName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignInActivityArgs {
            // Points the bundle at this class's class loader before any value is read from it.
            bundle.setClassLoader(SignInActivityArgs::class.java.getClassLoader())
            val __disableUserName : Boolean
            // The key is checked first because getBoolean returns false for an absent key, so an
            // empty Bundle would otherwise quietly give disableUserName = false.
            if (bundle.containsKey("disableUserName")) {
                __disableUserName = bundle.getBoolean("disableUserName")
            } else {
                throw IllegalArgumentException("Required argument \"disableUserName\" is missing and does not have an android:defaultValue")
            }
            return SignInActivityArgs(__disableUserName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignInActivityArgs {
            // The value is nullable because the handle can store null under the key. After the
            // null check it is smart-cast to Boolean for the constructor.
            val __disableUserName : Boolean?
            if (savedStateHandle.contains("disableUserName")) {
                __disableUserName = savedStateHandle["disableUserName"]
                if (__disableUserName == null) {
                    throw IllegalArgumentException("Argument \"disableUserName\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"disableUserName\" is missing and does not have an android:defaultValue")
            }
            return SignInActivityArgs(__disableUserName)
        }
    }
}
