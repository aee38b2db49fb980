/*
 * Gives empty defaults for both EasyPermissions result callbacks, so implementers override only
 * the ones they need.
 */
package org.valnoria.medialibrary.ui.permissions

import pub.devrel.easypermissions.EasyPermissions

interface BasicEasyPermissionCallbacks : EasyPermissions.PermissionCallbacks {
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {}
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {}
}
