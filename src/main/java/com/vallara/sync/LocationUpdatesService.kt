/*
 * Clients bind this service, reach it through LocalBinder.getService, and then call
 * requestLocationUpdates and removeLocationUpdates themselves; onBind only returns the binder and
 * starts nothing. Both calls use the same listener instance, so removal cancels exactly the
 * registration that the request made. Fixes are delivered on the main looper, and each one becomes
 * a local broadcast with the Location as an extra.
 */
package com.vallara.sync

import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * The service that MainActivity binds to track the device. While updates are requested, it takes
 * fixes from the platform's LocationManager and broadcasts each one locally, under the action and
 * the extra name that MainActivity's receiver reads.
 */
class LocationUpdatesService : Service() {

    private val binder = LocalBinder()

    /**
     * Kept in a field so the same object is registered and later removed; a new lambda on each
     * call would not match the registration.
     */
    private val listener = LocationListener { location -> onNewLocation(location) }

    inner class LocalBinder : Binder() {
        fun getService(): LocationUpdatesService = this@LocationUpdatesService
    }

    override fun onBind(intent: Intent): IBinder = binder

    fun requestLocationUpdates() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            // Registers for the GPS provider only, with a 10,000 ms interval hint and a minimum
            // distance of 0, so fixes may arrive even when the device has not moved. Callbacks run
            // on the main looper.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, UPDATE_INTERVAL_IN_MILLISECONDS, 0f, listener, Looper.getMainLooper())
        } catch (e: SecurityException) {
            // Without location permission the platform throws SecurityException; it is logged here
            // and no updates are registered.
            Log.e(TAG, "Lost location permission. Could not request updates. $e")
        }
    }

    fun removeLocationUpdates() {
        (getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(listener)
    }

    private fun onNewLocation(location: Location) {
        val intent = Intent(ACTION_BROADCAST)
        intent.putExtra(EXTRA_LOCATION, location)
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }

    companion object {
        private const val TAG = "LocationUpdatesService"
        private const val PACKAGE_NAME = "com.google.android.gms.location.sample.locationupdatesforegroundservice"
        /**
         * Public so the receiver can filter on the same action and read the location under the
         * same extra key.
         */
        const val ACTION_BROADCAST = "$PACKAGE_NAME.broadcast"
        const val EXTRA_LOCATION = "$PACKAGE_NAME.location"
        private const val UPDATE_INTERVAL_IN_MILLISECONDS = 10000L
    }
}
