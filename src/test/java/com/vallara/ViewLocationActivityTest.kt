package com.vallara

import android.content.Intent
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.RecyclerView
import com.vallara.TestSupport.app
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewLocationActivityTest {

    @Test
    fun opensFromItsIntent() {
        val intent = Intent(app, ViewLocationActivity::class.java)
                .putExtra("EmpId", "101")
                .putExtra("InTime", "12/17/2026 03:30:00 AM")
                .putExtra("OutTime", "")
        val locations = Robolectric.buildActivity(ViewLocationActivity::class.java, intent).setup().get()
        assertTrue(locations.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        assertNotNull(locations.findViewById<RecyclerView>(R.id.rvLocationList))
    }
}
