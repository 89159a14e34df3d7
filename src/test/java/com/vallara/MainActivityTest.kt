/*
 * Robolectric tests of the main screen. Before each test, every permission is granted and the
 * location service is served through TestSupport. open stores a logged-in user with the given role
 * and employee id, then builds MainActivity through its full start. The tests check the drawer
 * header and each role's menu items, and the order of the two location permission requests. They
 * also check where each drawer item navigates, that a simulated GPS fix reaches the Backend rule,
 * and that logout stops updates and clears the stored user.
 */
package com.vallara

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import androidx.navigation.findNavController
import com.google.android.material.navigation.NavigationView
import com.vallara.TestSupport.app
import com.vallara.util.SPUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() {
        TestSupport.grantAll()
        TestSupport.serveLocationService()
    }

    private fun open(role: Int, empId: String = "101"): MainActivity {
        TestSupport.loggedIn(role, empId)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.navView() = findViewById<NavigationView>(R.id.nav_view)

    @Test
    fun headerAndMenuFollowTheLoggedInUser() {
        val main = open(role = 1)
        val header = main.navView().getHeaderView(0)
        assertEquals("Asha Rao", header.findViewById<TextView>(R.id.tvHeaderName).text.toString())
        assertEquals("asha@vallara.example", header.findViewById<TextView>(R.id.tvHeaderEmail).text.toString())
        assertEquals("E101", header.findViewById<TextView>(R.id.tvHeaderEmpCode).text.toString())
        // Role 1 sees the employee list and report items; role 3, opened below, does not.
        assertTrue(main.navView().menu.findItem(R.id.nav_employee_list).isVisible)
        assertTrue(main.navView().menu.findItem(R.id.nav_employee_report).isVisible)
        // The unit and agency ids are stored only once the server's answer is handled, so settle
        // runs before they are read.
        TestSupport.settle()
        assertEquals("11", SPUser.getString(app, "UnitId"))
        assertEquals("1", SPUser.getString(app, "AgencyId"))

        // A second activity, opened under another role in the same test, shows that the menu
        // follows the role stored at open.
        val employee = open(role = 3).navView().menu
        assertFalse(employee.findItem(R.id.nav_employee_list).isVisible)
        assertFalse(employee.findItem(R.id.nav_employee_report).isVisible)
    }

    @Test
    fun locationIsAskedFirstAndBackgroundLocationAfter() {
        // With coarse location refused, the first request must ask for it and leave background
        // location for later.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val first = shadowOf(open(role = 3)).lastRequestedPermission.requestedPermissions
        assertTrue(first.contains(Manifest.permission.ACCESS_COARSE_LOCATION))
        assertFalse(first.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION))

        // Once coarse location is granted, a newly opened activity asks for background location
        // alone.
        TestSupport.grant(Manifest.permission.ACCESS_COARSE_LOCATION)
        assertEquals(listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                shadowOf(open(role = 3)).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun everyDrawerItemOpensItsDestination() {
        val main = open(role = 2)
        // Maps each item id to its expected destination id. The profile item leads to a
        // destination with a different id, and attendance shares the slideshow destination.
        val destinations = mapOf(
                R.id.nav_profile to R.id.nav_open_profile,
                R.id.nav_slideshow to R.id.nav_slideshow,
                R.id.nav_employee_list to R.id.nav_emp_list,
                R.id.nav_employee_report to R.id.nav_emp_report,
                R.id.nav_attendance to R.id.nav_slideshow,
                R.id.nav_home to R.id.nav_home)
        for ((item, destination) in destinations) {
            main.navView().menu.performIdentifierAction(item, 0)
            // Navigation completes on the main looper, so the looper is run before the current
            // destination is read.
            ShadowLooper.idleMainLooper()
            assertEquals(destination, main.findNavController(R.id.nav_host_fragment_content_main).currentDestination!!.id)
        }
        // Attendance is opened last so the slideshow screen's text can be read from the view
        // hierarchy.
        main.navView().menu.performIdentifierAction(R.id.nav_attendance, 0)
        ShadowLooper.idleMainLooper()
        assertEquals("Coming soon", main.findViewById<TextView>(R.id.text_slideshow).text.toString())
    }

    @Test
    fun aTrackedFixReachesTheServer() {
        open(role = 3, empId = "102")
        // startSync asks the bound service for updates within its five seconds.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The fix goes through the shadow LocationManager to the listener the bound service
        // registered.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 12.97
            longitude = 77.59
        })
        // Polls the backend until employee 102's stored location contains the fix, written as
        // latitude, a comma and a space, then longitude.
        TestSupport.waitFor { backend.call("GetEmpLoc?EmpId=102").contains("\"12.97, 77.59\"") }
    }

    @Test
    fun logoutStopsTrackingAndForgetsTheUser() {
        val main = open(role = 3)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Exactly one GPS request exists after start, so the empty check below shows that logout
        // removed it.
        assertEquals(1, shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).size)

        main.navView().menu.performIdentifierAction(R.id.nav_logout, 0)
        // Checked right after the menu action, with no idling, so the removal must happen within
        // the logout handling itself.
        assertTrue(shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty())
        assertFalse(SPUser.getUserLogin(app))
        // After logout the employee id reads back as an empty string.
        assertEquals("", SPUser.getString(app, "EmpId"))
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }
}
