/*
 * Opens the profile screen from the drawer as employee 101 and checks that the name, gender, birth
 * date, agency name and address fields show the expected values once the backend's profile answer
 * has been applied.
 */
package com.vallara.ui

import android.widget.TextView
import com.vallara.Backend
import com.vallara.R
import com.vallara.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {

    @get:Rule
    val backend = Backend()

    @Test
    fun showsTheEmployeesProfile() {
        val main = TestSupport.openFromDrawer(R.id.nav_profile)
        fun text(id: Int) = main.findViewById<TextView>(id).text.toString()
        assertEquals("Asha Rao", text(R.id.tv_full_name))
        assertEquals("Female", text(R.id.tv_gender))
        assertEquals("12/03/1988", text(R.id.tv_dob))
        assertEquals("Vallara Field Services", text(R.id.tv_agency_name))
        assertEquals("14 MG Road, Bengaluru", text(R.id.tv_address))
    }
}
