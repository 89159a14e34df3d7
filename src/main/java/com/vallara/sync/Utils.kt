package com.vallara.sync

import android.content.Context
import android.location.Location
import com.vallara.util.CustomHttpClientContext
import com.vallara.util.SPUser
import com.vallara.util.WebUrl

object Utils {

    /**
     * Sends one fix of the logged-in employee to the server, with no progress dialog and nothing
     * done with the answer.
     */
    fun saveLocationToServer(context: Context, location: Location) {
        val params = HashMap<String, String>()
        params["EmpId"] = SPUser.getString(context, "EmpId").toString()
        params["Latitude"] = location.latitude.toString()
        params["Longitude"] = location.longitude.toString()
        CustomHttpClientContext(context).executeHttp(WebUrl.SYNC_DATA, params, null, null, null, CustomHttpClientContext.Method.POST)
    }
}
