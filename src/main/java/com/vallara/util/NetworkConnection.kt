/*
 * Reports whether the device has an active network that is both available and connected. Any
 * exception while asking is logged and treated as offline, so callers get false rather than a
 * crash.
 */
package com.vallara.util

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log

class NetworkConnection{
    companion object {
        fun isOnline(ctx: Context): Boolean {
            try {
                val connectivityManager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val netInfo = connectivityManager.activeNetworkInfo
                return netInfo != null && netInfo.isAvailable && netInfo.isConnected
            } catch (e: Exception) {
                println("CheckConnectivity Exception: " + e.message)
                Log.v("connectivity", e.toString())
            }
            return false
        }
    }
}
