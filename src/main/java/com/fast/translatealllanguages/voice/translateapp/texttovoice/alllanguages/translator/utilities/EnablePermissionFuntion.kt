/*
 * Checks and requests the camera and image-reading permissions for an Activity. It uses
 * READ_MEDIA_IMAGES on Android 13 and later and the external storage permissions below that. Each
 * request runs through Dexter: a full grant calls back true, and a permanent denial that a
 * follow-up check confirms opens CustomSettingOpensDialog so the user can grant it from settings.
 * The top-level oneTimeDialogShowOnly flag, set by that dialog and cleared by its buttons, keeps a
 * second settings dialog from appearing. A denial that is not permanent never calls the callback.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

/**
 * Shared by all request helpers and the dialog; it is true only from the dialog's onCreate until
 * one of its buttons is pressed.
 */
var oneTimeDialogShowOnly: Boolean = false

var REQUIRED_PERMISSIONS_CAMERA =
    arrayOf(
        android.Manifest.permission.CAMERA,
    )

val REQUIRED_PERMISSIONS_READ_12_Written = arrayOf(
    Manifest.permission.READ_MEDIA_IMAGES,   //Android13
)

val REQUIRED_PERMISSIONS_READ_Written = arrayOf(
    Manifest.permission.READ_EXTERNAL_STORAGE,   //Below Android13
)

fun Activity.checkWrittenAndReadPermissionFun(): Boolean {
    // SDK 33 (TIRAMISU) and later use READ_MEDIA_IMAGES for image access in place of
    // READ_EXTERNAL_STORAGE, so the array checked depends on the running version.
    val requiredPermissionsWrittenRead = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        REQUIRED_PERMISSIONS_READ_12_Written        //For Android 13+
    } else {
        REQUIRED_PERMISSIONS_READ_Written       //For Android <13
    }
    // True only when every permission in the chosen array is granted; each array holds one entry.
    return requiredPermissionsWrittenRead.all {
        ContextCompat.checkSelfPermission(baseContext, it) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * Requests image access. callBack gets true when Dexter reports all requested permissions granted;
 * from the settings dialog it only ever gets false.
 */
fun Activity.requestWrittenAndReadPermissionUser(callBack: (Boolean) -> Unit){
    hideNavigationBar()
    sendTrackingFunction("screen_active",
        Pair("action_type","dialog"), Pair("action_name","permission_dialog"))

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {                 //For Android 13+
        Dexter.withContext(this)
            .withPermissions(
                Manifest.permission.READ_MEDIA_IMAGES,
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    if (report?.areAllPermissionsGranted() == true) {
                        callBack(true)
                    }
                    // After a permanent denial the system prompt no longer appears, so the
                    // settings page is the only route left.
                    if (report?.isAnyPermissionPermanentlyDenied == true) {
                        // Re-checks before showing the dialog, so a permission granted in the
                        // meantime skips it.
                        if (!this@requestWrittenAndReadPermissionUser.checkWrittenAndReadPermissionFun()) {
                            if (!oneTimeDialogShowOnly) {
                                try {
                                    val dialog = CustomSettingOpensDialog(this@requestWrittenAndReadPermissionUser,"Permission Gallery",callBack)
                                    // Showing a dialog on a finishing or destroyed activity would
                                    // throw; the catch below also swallows any exception from
                                    // creating or showing it.
                                    if (!this@requestWrittenAndReadPermissionUser.isFinishing && !this@requestWrittenAndReadPermissionUser.isDestroyed) {
                                        dialog.show()
                                    }
                                } catch (_: Exception) {
                                }
                            }
                        }
                    }
                }

                // Continues straight to the system prompt without showing any rationale first.
                override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
                    token?.continuePermissionRequest()
                }
            }).withErrorListener {}.onSameThread().check()
    } else {                    //For Android <13
        // Below Android 13 WRITE_EXTERNAL_STORAGE is requested too, but the re-check before the
        // dialog only tests READ_EXTERNAL_STORAGE. If only the write permission is permanently
        // denied and read is granted, no dialog appears and callBack is not called.
        Dexter.withContext(this)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    if (report?.areAllPermissionsGranted() == true) {
                        callBack(true)
                    }
                    if (report?.isAnyPermissionPermanentlyDenied == true) {
                        if (!this@requestWrittenAndReadPermissionUser.checkWrittenAndReadPermissionFun()) {
                            if (!oneTimeDialogShowOnly) {
                                try {
                                    val dialog = CustomSettingOpensDialog(this@requestWrittenAndReadPermissionUser,"Permission Gallery",callBack)
                                    if (!this@requestWrittenAndReadPermissionUser.isFinishing && !this@requestWrittenAndReadPermissionUser.isDestroyed) {
                                        dialog.show()
                                    }
                                } catch (_: Exception) {
                                }
                            }
                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown( permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
                    token?.continuePermissionRequest()
                }
            }).withErrorListener {}.onSameThread().check()
    }
}

fun Activity.checkCameraPermissionFun(): Boolean {
    return REQUIRED_PERMISSIONS_CAMERA.all {
        ContextCompat.checkSelfPermission(baseContext, it) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * Follows the same flow as the image request, for CAMERA alone, with the Permission Camera dialog
 * texts and the app details settings page. It sends no tracking event.
 */
fun Activity.requestCameraPermissionFun(callBack: (Boolean) -> Unit){
    hideNavigationBar()
    Dexter.withContext(this)
        .withPermissions(
            Manifest.permission.CAMERA,
        ).withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                if (report?.areAllPermissionsGranted() == true) {
                    callBack(true)
                }
                if (report?.isAnyPermissionPermanentlyDenied == true) {
                    if (!this@requestCameraPermissionFun.checkCameraPermissionFun()) {
                        if (!oneTimeDialogShowOnly) {
                            try {
                                val dialog = CustomSettingOpensDialog(this@requestCameraPermissionFun,"Permission Camera",callBack)
                                if (!this@requestCameraPermissionFun.isFinishing && !this@requestCameraPermissionFun.isDestroyed) {
                                    dialog.show()
                                }
                            } catch (_: Exception) {
                            }
                        }
                    }
                }
            }

            override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
                token?.continuePermissionRequest()
            }
        }).withErrorListener {}.onSameThread().check()
}
