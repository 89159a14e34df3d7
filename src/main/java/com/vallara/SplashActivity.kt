/*
 * Runs the launch screen, which gates entry into the app on permissions and a remote status check.
 * It asks for camera and storage permissions through TedPermission, and either outcome leads to
 * proceedToTheNextActivity. That method allows navigation only once fine location is granted.
 * Otherwise it shows a dialog that leads to the app's settings page and sets askForLocation, so
 * onResume re-runs the check when the user comes back. In parallel, a status request can close the
 * whole task when the server reports the app as unavailable.
 */
package com.vallara

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.vallara.util.Common
import com.vallara.util.CustomHttpClient
import com.vallara.util.SPUser
import org.json.JSONObject

class SplashActivity : FragmentActivity() {


    /**
     * Set true only when location is found missing, and never cleared in the shown code, so from
     * then on every onResume re-runs the location gate.
     */
    var askForLocation: Boolean = false

    companion object {

        // Used in checking for runtime permissions.
        private const val REQUEST_PERMISSIONS_REQUEST_CODE = 34
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Opens this package's system app-details settings page as a new task on every creation,
        // before the permission prompt and status request below are started.
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", "com.vallara", null)
        intent.data = uri
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)

        // The result arrives asynchronously through permissionListener, so navigation is not
        // decided here.
        checkTedPermission()

        // GET with no parameters while a progress dialog is shown. The callback requires a
        // non-null body, since `!!` throws on null, and that body must parse as a JSON object.
        CustomHttpClient(this@SplashActivity).executeHttp("https://status.example/app/status.json",
                HashMap(), Common.getProgressDialog(this@SplashActivity),
                object : CustomHttpClient.OnAPIResponse {
                    override fun onAPIResponse(result: String?) {

                        val obj = JSONObject(result!!)
                        // optBoolean yields false when "status" is absent or not a boolean, so
                        // such a response also shuts the app: the server message is shown, then
                        // finishAffinity closes this activity and those below it in the task.
                        if (!obj.optBoolean("status")) {
                            Common.show(this@SplashActivity, obj.optString("message"))
                            finishAffinity()
                            finish()
                        }
                    }

                }, null
                , CustomHttpClient.Method.GET)
    }

    private fun proceedToTheNextActivity() {


        // Only ACCESS_FINE_LOCATION is checked here; the camera and storage permissions requested
        // earlier do not affect this branch.
        if (!checkPermissions()) {
            askForLocation = true
            val builder = AlertDialog.Builder(this@SplashActivity)
            builder.setMessage("Please Allow all the time access to location")
            builder.setPositiveButton("Ok") { dialog, which ->
                dialog.cancel()
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", "com.vallara", null)
                intent.data = uri
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            // A new dialog is built on each call, so every resume while location is still missing
            // shows another one.
            builder.show()
        } else {
            val handler = Handler()

            // Keeps the splash visible for 2000 ms before routing.
            val SPLASH_DELAY = 2000L

            // Define a code block to be executed after the specified delay
            handler.postDelayed({

                // The stored login flag picks the destination, and finish() removes the splash so
                // back does not return to it.
                if (SPUser.getUserLogin(this@SplashActivity)) {
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    finish()
                } else {
                    startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                    finish()
                }

            }, SPLASH_DELAY)
        }
    }

    /**
     * Granted and denied both lead to the same method, so refusing camera or storage never blocks
     * entry; only the location check inside can.
     */
    var permissionListener: PermissionListener = object : PermissionListener {
        override fun onPermissionGranted() {
            proceedToTheNextActivity()
        }

        override fun onPermissionDenied(deniedPermissions: ArrayList<String>) {
            proceedToTheNextActivity()
        }

    }

    private fun checkTedPermission() {

        // Requests camera, read-storage and write-storage together, showing txt_permission_message
        // when any is denied.
        TedPermission.with(this)
                .setPermissionListener(permissionListener)
                .setDeniedMessage(getString(R.string.txt_permission_message))
                .setPermissions(
                        Manifest.permission.CAMERA
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check()

    }

    override fun onStart() {
        super.onStart()

    }

    override fun onResume() {
        super.onResume()
        // Lets a user who was sent to settings for location get re-checked when they return, and
        // navigated on if it is now granted.
        if (askForLocation) {
            proceedToTheNextActivity()
        }

    }

    override fun onStop() {
        super.onStop()
    }

    private fun checkPermissions() =
            PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
            )


    /**
     * Requests fine location. If the system says a rationale is due, meaning an earlier denial
     * without "don't ask again", it first shows an indefinite Snackbar whose OK action makes the
     * request. Either way the answer returns to onRequestPermissionsResult under request code 34.
     */
    private fun requestPermissions() {

        val shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
        )

        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Don't ask again" checkbox.
        if (shouldProvideRationale) {
            Log.i(getString(R.string.app_name), "Displaying permission rationale to provide additional context.")
            Snackbar.make(
                    findViewById(R.id.activity_splash),
                    R.string.permission_rationale,
                    Snackbar.LENGTH_INDEFINITE
            )
                    .setAction(R.string.ok) {
                        // Request permission
                        ActivityCompat.requestPermissions(
                                this,
                                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                REQUEST_PERMISSIONS_REQUEST_CODE
                        )

                    }
                    .show()
        } else {
            Log.i(getString(R.string.app_name), "Requesting permission")
            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the permission
            // previously and checked "Never ask again".
            ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    REQUEST_PERMISSIONS_REQUEST_CODE
            )
        }

    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        Log.i(getString(R.string.app_name), "onRequestPermissionResult")
        // Results for other request codes are ignored.
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            when {
                grantResults.isEmpty() -> {
                    // If user interaction was interrupted, the permission request is cancelled and you
                    // receive empty arrays.
                    Log.i(getString(R.string.app_name), "User interaction was cancelled.")
                }
                // A grant takes no action here.
                grantResults[0] == PackageManager.PERMISSION_GRANTED -> {

                }
                else -> {
                    // Permission denied: offer a shortcut to the app settings screen.
                    Snackbar.make(
                            findViewById(R.id.activity_splash),
                            R.string.permission_denied_explanation,
                            Snackbar.LENGTH_INDEFINITE
                    )
                            .setAction(R.string.settings) {
                                // Build intent that displays the App settings screen.
                                val intent = Intent().apply {
                                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    val uri = Uri.fromParts(
                                            "package",
                                            "com.vallara",
                                            null
                                    )
                                    data = uri
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                                startActivity(intent)
                            }
                            .show()
                }
            }
        }
    }

}
