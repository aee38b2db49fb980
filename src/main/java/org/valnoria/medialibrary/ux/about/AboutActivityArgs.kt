/*
 * Carries the one required viewType argument for AboutActivity and converts it to and from a
 * Bundle or SavedStateHandle under the key "viewType". Each conversion chooses Parcelable or
 * Serializable storage by checking the enum class at run time. ViewType is a Kotlin enum, which is
 * Serializable but not declared Parcelable, so the Serializable branch is the one taken. Reading
 * throws IllegalArgumentException when the key is missing or holds null, because the argument has
 * no default. AboutActivity gets its instance through navArgs, which reads the activity's intent
 * extras.
 */
package org.valnoria.medialibrary.ux.about

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class AboutActivityArgs(
    val viewType: AboutActivity.ViewType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // For ViewType this check is false, so the value is stored with putSerializable.
        if (Parcelable::class.java.isAssignableFrom(AboutActivity.ViewType::class.java)) {
            result.putParcelable("viewType", this.viewType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AboutActivity.ViewType::class.java)) {
            result.putSerializable("viewType", this.viewType as Serializable)
        } else {
            throw UnsupportedOperationException(AboutActivity.ViewType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(AboutActivity.ViewType::class.java)) {
            result.set("viewType", this.viewType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AboutActivity.ViewType::class.java)) {
            result.set("viewType", this.viewType as Serializable)
        } else {
            throw UnsupportedOperationException(AboutActivity.ViewType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AboutActivityArgs {
            // The bundle's class loader is set to the app's, so the stored enum can be rebuilt
            // when the extras are unparcelled.
            bundle.setClassLoader(AboutActivityArgs::class.java.classLoader)
            val __viewType : AboutActivity.ViewType?
            if (bundle.containsKey("viewType")) {
                if (Parcelable::class.java.isAssignableFrom(AboutActivity.ViewType::class.java) || Serializable::class.java.isAssignableFrom(AboutActivity.ViewType::class.java)) {
                    // bundle.get returns an untyped value, so a value of another type under this
                    // key fails here with ClassCastException.
                    __viewType = bundle.get("viewType") as AboutActivity.ViewType?
                } else {
                    throw UnsupportedOperationException(AboutActivity.ViewType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key present with a null value is rejected just like a missing key.
                if (__viewType == null) {
                    throw IllegalArgumentException("Argument \"viewType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"viewType\" is missing and does not have an android:defaultValue")
            }
            return AboutActivityArgs(__viewType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AboutActivityArgs {
            val __viewType : AboutActivity.ViewType?
            if (savedStateHandle.contains("viewType")) {
                if (Parcelable::class.java.isAssignableFrom(AboutActivity.ViewType::class.java) || Serializable::class.java.isAssignableFrom(AboutActivity.ViewType::class.java)) {
                    // The handle's get is generic, so the value is cast to ViewType only when it
                    // is assigned here.
                    __viewType = savedStateHandle["viewType"]
                } else {
                    throw UnsupportedOperationException(AboutActivity.ViewType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__viewType == null) {
                    throw IllegalArgumentException("Argument \"viewType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"viewType\" is missing and does not have an android:defaultValue")
            }
            return AboutActivityArgs(__viewType)
        }
    }
}
