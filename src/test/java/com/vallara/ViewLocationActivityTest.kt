/*
 * Tests ViewLocationActivity against the Backend rule's server. The open helper fetches unit 11's
 * current attendance and picks one employee's row. It passes that row's EmpId, in-time and
 * out-time in the intent, then waits for the progress dialogs to close and drains the main looper
 * before any check. One test reads the rendered location names and times and clicks a row to check
 * the geo URI sent on. The other expects an employee with no locations to get a hidden header and
 * a toast.
 */
package com.vallara

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallara.TestSupport.app
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ViewLocationActivityTest {

    @get:Rule
    val backend = Backend()

    /** Opens the locations of one of today's attendance rows of unit 11, as the lists do. */
    private fun open(empId: String): ViewLocationActivity {
        // The times come from the same GetCurrAtten answer the app's lists read; first throws if
        // empId has no row.
        val rows = JSONObject(backend.call("GetCurrAtten?UnitId=11")).getJSONObject("GetCurrAttenResult").getJSONArray("LstAttendances")
        val row = (0 until rows.length()).map { rows.getJSONObject(it) }.first { it.getString("_EmpId") == empId }
        val intent = Intent(app, ViewLocationActivity::class.java)
                .putExtra("EmpId", empId)
                .putExtra("InTime", row.getString("_Intime"))
                .putExtra("OutTime", row.getString("_Outtime"))
        val locations = Robolectric.buildActivity(ViewLocationActivity::class.java, intent).setup().get()
        TestSupport.settle()
        // settle only waits for progress dialogs to close; idling again runs whatever was posted
        // to the main looper before the views are read.
        ShadowLooper.idleMainLooper()
        return locations
    }

    @Test
    fun listsTheLocationsOfThatDayAndARowOpensTheMap() {
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        // Registers a Maps activity with a geo ACTION_VIEW filter, so the intent sent by a row
        // click resolves.
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("geo") })

        val locations = open("102")
        val list = locations.findViewById<RecyclerView>(R.id.rvLocationList)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("Cubbon Park, Bengaluru", "Koramangala, Bengaluru"), rows.map { it.findViewById<TextView>(R.id.tvLocationName).text.toString() })
        assertEquals(listOf("10:15 AM", "11:40 AM"), rows.map { it.findViewById<TextView>(R.id.tvLocationTime).text.toString() })

        rows[0].findViewById<View>(R.id.llLocationBackground).performClick()
        // The first location's latitude and longitude appear both in the URI path and in its q
        // query.
        assertEquals(Uri.parse("geo:12.9716,77.5946?q=12.9716,77.5946"), shadowOf(locations).nextStartedActivity.data)
    }

    @Test
    fun noLocationsHideTheHeaderAndSaySo() {
        val locations = open("103")
        assertEquals(View.GONE, locations.findViewById<LinearLayout>(R.id.listLocationHeader).visibility)
        assertEquals("There is no Locations", ShadowToast.getTextOfLatestToast())
    }
}
