/*
 * Asks for camera permission on behalf of an activity. When the system says a rationale should be
 * shown, it shows a Snackbar that stays until dismissed, and the permission is requested only when
 * the user taps OK. Otherwise the system dialog is requested at once. The result reaches the
 * activity's permission callback under request code 2.
 */
package com.obteria.com.vanek_core.utils

import android.Manifest
import android.app.Activity
import android.util.Log
import android.view.View

import androidx.core.app.ActivityCompat

import com.google.android.material.snackbar.Snackbar

class CameraHelper {
    companion object {
        private const val RC_HANDLE_GMS = 9001

        // permission request codes need to be < 256
        private const val RC_HANDLE_CAMERA_PERM = 2

        fun requestCameraPermission(activity: Activity, coordinatorLayout: View) {

            Log.w("LoginActivity", "Camera permission is not granted. Requesting permission")

            val permissions = arrayOf(Manifest.permission.CAMERA)
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.CAMERA
                )
            ) {
                // Returning here keeps the rationale Snackbar from also appearing after the dialog
                // has already been requested.
                ActivityCompat.requestPermissions(activity, permissions, RC_HANDLE_CAMERA_PERM)
                return
            }
            val listener: View.OnClickListener = View.OnClickListener {
                ActivityCompat.requestPermissions(
                    activity,
                    permissions,
                    RC_HANDLE_CAMERA_PERM
                )
            }
            Snackbar.make(
                coordinatorLayout, "Access to the camera is needed for detection",
                Snackbar.LENGTH_INDEFINITE
            )
                .setAction("OK", listener)
                .show()
        }
    }
}
