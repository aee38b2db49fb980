/*
 * Wraps EasyPermissions requests so every screen shows the same rationale dialog, with OK and Not
 * now buttons and the app's alert dialog theme. The two overloads differ only in whether an
 * activity or a fragment is passed to PermissionRequest.Builder. Results arrive through the
 * EasyPermissions callbacks, matched by requestCode.
 */
package org.valnoria.medialibrary.ui.permissions

import android.Manifest
import android.app.Activity

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import org.valnoria.medialibrary.R

import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

object PermissionsManager {

    /**
     * Ready-made list for the vararg parameter, passed with the * spread operator.
     */
    val READ_EXTERNAL_STORAGE_PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    fun requestPermissions(
        activity: Activity,
        requestCode: Int,
        @StringRes rationaleStringRes: Int,
        vararg permissions: String) {
        // If every permission is already granted, EasyPermissions reports them as granted without
        // prompting. The rationale dialog appears only when the system says one should be shown.
        EasyPermissions.requestPermissions(
            PermissionRequest.Builder(activity, requestCode, *permissions)
                .setRationale(rationaleStringRes)
                .setPositiveButtonText(R.string.ok)
                .setNegativeButtonText(R.string.not_now)
                .setTheme(R.style.Theme_GospelMedia_AlertDialog)
                .build())
    }

    fun requestPermissions(
        fragment: Fragment,
        requestCode: Int,
        @StringRes rationaleStringRes: Int,
        vararg permissions: String) {
        // The fragment variant delivers the result to the fragment rather than to its activity.
        EasyPermissions.requestPermissions(
            PermissionRequest.Builder(fragment, requestCode, *permissions)
                .setRationale(rationaleStringRes)
                .setPositiveButtonText(R.string.ok)
                .setNegativeButtonText(R.string.not_now)
                .setTheme(R.style.Theme_GospelMedia_AlertDialog)
                .build())
    }
}
