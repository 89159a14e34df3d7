/*
 * Tests the employee report screen opened from the drawer. The helpers act as a user would:
 * pickDate confirms a date in the field's DatePickerDialog, and pickUnit clicks a title in the
 * unit popup. view presses the view button, waits for the request and flattens the ReportAdapter
 * items into unit names for header rows and employee names otherwise. The tests cover one unit and
 * all units over yesterday and today in India time, the toast for each missing field in turn, and
 * the unit popup still opening, empty, after the unit request fails offline.
 */
package com.vallara.ui

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.vallara.Backend
import com.vallara.MainActivity
import com.vallara.R
import com.vallara.TestSupport
import com.vallara.TestSupport.app
import com.vallara.ViewLocationActivity
import com.vallara.ui.home.ReportAdapter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class EmployeeReportFragmentTest {

    @get:Rule
    val backend = Backend()

    private fun MainActivity.pickDate(field: Int, date: LocalDate) {
        findViewById<View>(field).performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from 0, so LocalDate's monthValue is lowered by one; 17
        // December 2026 goes in as (2026, 11, 17).
        dialog.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun MainActivity.pickUnit(name: String) {
        findViewById<View>(R.id.tvReportUnit).performClick()
        ShadowLooper.idleMainLooper()
        // Only the popup's laid-out children are searched; first throws if no title equals name.
        val units = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until units.childCount).map { units.getChildAt(it).findViewById<TextView>(R.id.title) }
                .first { it.text == name }.performClick()
    }

    private fun MainActivity.view(): List<String?> {
        findViewById<View>(R.id.tvViewAttandance).performClick()
        TestSupport.settle()
        val rows = (findViewById<RecyclerView>(R.id.rvReportList).adapter as ReportAdapter).items
        // A row whose unitName is null is read as an employee row, so one list holds both kinds,
        // e.g. "North Depot" followed by its three rows.
        return rows.map { it.unitName ?: it._Empname }
    }

    @Test
    fun reportsOneUnitOrAllWithAHeaderPerUnit() {
        val main = TestSupport.openFromDrawer(R.id.nav_employee_report)
        // indiaToday keeps the range at yesterday and today in India time, whatever the machine's
        // time zone.
        main.pickDate(R.id.tvReportStartDate, TestSupport.indiaToday.minusDays(1))
        main.pickDate(R.id.tvReportEndDate, TestSupport.indiaToday)

        main.pickUnit("North Depot")
        assertEquals(listOf("North Depot", "Ravi Kumar", "Meena Das", "Ravi Kumar"), main.view())

        main.pickUnit("All")
        val all = main.view()
        // 7 entries = two headers plus 3 and 2 rows; only the rows after each header are checked,
        // not the order of the units.
        assertEquals(7, all.size)
        assertEquals(listOf("Ravi Kumar", "Meena Das", "Ravi Kumar"), all.drop(all.indexOf("North Depot") + 1).take(3))
        assertEquals(listOf("Farah Khan", "John Mathew"), all.drop(all.indexOf("South Depot") + 1).take(2))

        // A row opens the locations of that employee's day.
        val list = main.findViewById<RecyclerView>(R.id.rvReportList)
        ShadowLooper.idleMainLooper()
        // Headers are adapter items too, so Farah Khan's index in the flattened list is also her
        // adapter position; the click must start ViewLocationActivity with EmpId 105.
        list.findViewHolderForAdapterPosition(all.indexOf("Farah Khan"))!!.itemView.findViewById<View>(R.id.llReportBackground).performClick()
        val locations = shadowOf(app).nextStartedActivity
        assertEquals(ViewLocationActivity::class.java.name, locations.component!!.className)
        assertEquals("105", locations.getStringExtra("EmpId"))
    }

    @Test
    fun asksForWhatIsMissing() {
        val main = TestSupport.openFromDrawer(R.id.nav_employee_report)
        main.findViewById<View>(R.id.tvViewAttandance).performClick()
        assertEquals("Please select from date", ShadowToast.getTextOfLatestToast())
        main.pickDate(R.id.tvReportStartDate, TestSupport.indiaToday)
        main.findViewById<View>(R.id.tvViewAttandance).performClick()
        assertEquals("Please select to date", ShadowToast.getTextOfLatestToast())
        main.pickDate(R.id.tvReportEndDate, TestSupport.indiaToday)
        main.findViewById<View>(R.id.tvViewAttandance).performClick()
        // Fields are reported in order: from date, then to date, then unit, each only once the
        // ones before it are set.
        assertEquals("Please select unit", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theUnitFieldOpensAfterTheUnitsFailed() {
        val main = TestSupport.openFromDrawer(R.id.nav_home)
        // Clearing the active network after the home screen loaded makes the report screen's unit
        // request fail. The test expects a "Something went wrong" toast, then a unit popup with
        // zero items.
        shadowOf(main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_employee_report, 0)
        ShadowLooper.idleMainLooper()
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
        main.findViewById<View>(R.id.tvReportUnit).performClick()
        assertEquals(0, shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }
}
