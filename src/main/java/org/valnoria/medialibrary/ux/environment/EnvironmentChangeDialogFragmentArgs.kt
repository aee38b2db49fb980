/*
 * Holds the dialog's single required argument, a NetworkLane. It converts that argument to and
 * from a Bundle or a SavedStateHandle under the key "networkLane". Writers store the lane as
 * Parcelable if its class allows that, else as Serializable, and throw
 * UnsupportedOperationException if neither applies. Readers throw IllegalArgumentException when
 * the key is absent or its value is null, so a successfully built instance always holds a non-null
 * lane. toBundle and fromBundle form the round trip that newInstance and navArgs rely on.
 */
package org.valnoria.medialibrary.ux.environment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import org.valnoria.medialibrary.model.remoteconfig.NetworkLane

data class EnvironmentChangeDialogFragmentArgs(
  val networkLane: NetworkLane
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked before Serializable, so a type implementing both is stored as
    // Parcelable. The test looks at the class, not the instance, so every call takes the same
    // branch.
    if (Parcelable::class.java.isAssignableFrom(NetworkLane::class.java)) {
      result.putParcelable("networkLane", this.networkLane as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NetworkLane::class.java)) {
      result.putSerializable("networkLane", this.networkLane as Serializable)
    } else {
      // This branch is reached only if NetworkLane implements neither interface. An enum type
      // passes the Serializable test because java.lang.Enum implements Serializable.
      throw UnsupportedOperationException(NetworkLane::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(NetworkLane::class.java)) {
      // The type order and key match toBundle, so fromSavedStateHandle can read the value back the
      // same way.
      result.set("networkLane", this.networkLane as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NetworkLane::class.java)) {
      result.set("networkLane", this.networkLane as Serializable)
    } else {
      throw UnsupportedOperationException(NetworkLane::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EnvironmentChangeDialogFragmentArgs {
      // The class loader is set so a Parcelable value can be unparcelled using this app's classes.
      bundle.setClassLoader(EnvironmentChangeDialogFragmentArgs::class.java.classLoader)
      val __networkLane : NetworkLane?
      if (bundle.containsKey("networkLane")) {
        if (Parcelable::class.java.isAssignableFrom(NetworkLane::class.java) ||
            Serializable::class.java.isAssignableFrom(NetworkLane::class.java)) {
          // bundle.get returns the stored object whichever put call wrote it. The nullable cast
          // lets the null check below report a clear message, while a value of an unrelated type
          // would throw ClassCastException here.
          __networkLane = bundle.get("networkLane") as NetworkLane?
          if (__networkLane == null) {
            throw IllegalArgumentException("Argument \"networkLane\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(NetworkLane::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // There is no default, so a bundle without the key is rejected instead of falling back to
        // some lane.
        throw IllegalArgumentException("Required argument \"networkLane\" is missing and does not have an android:defaultValue")
      }
      // Every other path throws, so __networkLane is assigned and smart-cast to non-null here.
      return EnvironmentChangeDialogFragmentArgs(__networkLane)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        EnvironmentChangeDialogFragmentArgs {
      val __networkLane : NetworkLane?
      if (savedStateHandle.contains("networkLane")) {
        if (Parcelable::class.java.isAssignableFrom(NetworkLane::class.java) ||
            Serializable::class.java.isAssignableFrom(NetworkLane::class.java)) {
          // Unlike fromBundle, no class loader is set; the handle returns the object that set
          // stored. A toSavedStateHandle result therefore reads back as an equal args instance.
          __networkLane = savedStateHandle.get<NetworkLane?>("networkLane")
          if (__networkLane == null) {
            throw IllegalArgumentException("Argument \"networkLane\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(NetworkLane::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"networkLane\" is missing and does not have an android:defaultValue")
      }
      return EnvironmentChangeDialogFragmentArgs(__networkLane)
    }
  }
}
