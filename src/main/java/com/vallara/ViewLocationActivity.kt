/*
 * Lists an employee's recorded locations for a time window and opens a tapped entry in Google
 * Maps. onCreate builds the query from the EmpId, InTime and OutTime extras and GETs
 * WebUrl.EMP_LOCATION. It then turns GetSyncLocationResult.LstAttendances into alData, which backs
 * the LocationAdapter. The adapter reports taps through onView with a position in that same list,
 * so alData must remain the list handed to the adapter.
 */
package com.vallara

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallara.data.LocationData
import com.vallara.ui.home.LocationAdapter
import com.vallara.util.Common
import com.vallara.util.CustomHttpClient
import com.vallara.util.WebUrl
import org.json.JSONObject

class ViewLocationActivity : AppCompatActivity(), LocationAdapter.CallBack {

    /**
     * Empty until the response arrives; taps can only happen after the adapter is attached, which
     * happens only after alData is filled.
     */
    private lateinit var alData: ArrayList<LocationData>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_location)
        alData = ArrayList()
        setSupportActionBar(findViewById(R.id.locationToolbar))
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
        val hashMap = HashMap<String, String>()
        // A missing EmpId, InTime or OutTime extra throws here, before any request is made.
        hashMap.put("EmpId", intent.getStringExtra("EmpId")!!)
        val inTime = Common.convertMDYToYMD(intent.getStringExtra("InTime")!!)
        val outTime = Common.convertMDYToYMD(intent.getStringExtra("OutTime")!!)
        // The converted InTime is sent under the key "EntryDate", while OutTime keeps its own
        // name.
        hashMap.put("EntryDate", inTime)
        hashMap.put("OutTime", outTime)
        CustomHttpClient(this).executeHttp(
            WebUrl.EMP_LOCATION,
            hashMap,
            Common.getProgressDialog(this),
            object : CustomHttpClient.OnAPIResponse {
                override fun onAPIResponse(result: String?) {
                    // Any failure below, such as a null body, a missing key or a Gson error, lands
                    // in the catch, which hides the list header and shows a toast instead of a
                    // list.
                    try {
                        val timeList = JSONObject(result!!).getJSONObject("GetSyncLocationResult").getJSONArray(
                            "LstAttendances"
                        )
                        val listType = object : TypeToken<List<LocationData?>?>() {}.type
                        // Replaces alData wholesale with a new list parsed from the JSON array
                        // text, so the adapter built next receives this new instance.
                        alData = Gson().fromJson(
                            timeList.toString(),
                            listType
                        )
                        findViewById<RecyclerView>(R.id.rvLocationList)
                            .setLayoutManager(LinearLayoutManager(this@ViewLocationActivity, LinearLayoutManager.VERTICAL, false))
                        val adapter = LocationAdapter(
                            alData,
                            this@ViewLocationActivity,  this@ViewLocationActivity
                        )
                        findViewById<RecyclerView>(R.id.rvLocationList).setAdapter(adapter)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        findViewById<LinearLayout>(R.id.listLocationHeader)
                            .setVisibility(View.GONE)
                        Toast.makeText(
                            this@ViewLocationActivity,
                            "There is no Locations",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }, null, CustomHttpClient.Method.GET
        )



    }

    override fun onView(position: Int) {
        // Builds a geo URI that both centres on and queries the coordinates. For example, latitude
        // 12.9 and longitude 77.6 give geo:12.9,77.6?q=12.9,77.6, which drops a marker there.
        val gmmIntentUri =
            Uri.parse("geo:" + alData.get(position)._Latitude + "," + alData.get(position)._Longitude + "?q=" + alData.get(
                position
            )._Latitude + "," + alData.get(position)._Longitude)
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage("com.google.android.apps.maps")
        // When the Google Maps package cannot handle the intent, resolveActivity returns null and
        // the tap does nothing, with no message to the user.
        if (mapIntent.resolveActivity(packageManager) != null) {
            startActivity(mapIntent)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

}
