/*
 * Thin wrappers around the platform runtime-permission calls: one asks for whatever is missing,
 * the other reads the result delivered to onRequestPermissionsResult.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtils {

    /**
     * Returns true only when every listed permission is already granted. Otherwise it requests
     * just the missing ones under requestCode and returns false, and the answer arrives later.
     * With no permissions it returns true without touching activity.
     */
    fun requestPermission(activity: Activity?, requestCode: Int, vararg permissions: String): Boolean {
        var granted = true
        val permissionsNeeded = arrayListOf<String>()

        permissions.forEach { permission ->
            val _permissionCheck = ContextCompat.checkSelfPermission(activity!!, permission)
            val hasPermission = _permissionCheck == PackageManager.PERMISSION_GRANTED
            granted = granted and  hasPermission        // for checking overall permissions
            if(!hasPermission){
                permissionsNeeded.add(permission)
            }
        }
        if(!granted){
            ActivityCompat.requestPermissions(activity!!, permissionsNeeded.toTypedArray(), requestCode)
        }
        return granted
    }


    fun permissionGranted(requestCode: Int, permissionCode: Int, grantResults: IntArray): Boolean {
        // An empty grantResults, as when the request is interrupted, gives false.
        return requestCode == permissionCode && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
    }
}
