/*
 * Tests the employee list reached from the drawer as admin 101 of unit 11, reading state directly
 * from the UserAdapter's items and view holders. The first test marks one row out and checks that
 * only that row gets an out-time. It also checks that the select checkbox is disabled once a row
 * has an out-time and otherwise toggles select between 1 and 0, and that the in-photo opens
 * ViewImageActivity. The second test covers "out all": a toast when nothing is selected, then
 * select-all followed by out marks every row out and clears its selection.
 */
package com.vallara.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vallara.Backend
import com.vallara.MainActivity
import com.vallara.R
import com.vallara.TestSupport
import com.vallara.TestSupport.app
import com.vallara.ViewImageActivity
import com.vallara.data.UserData
import com.vallara.ui.home.UserAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EmployeeListFragmentTest {

    @get:Rule
    val backend = Backend()

    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.rv_emp_list)

    private fun MainActivity.rows(): List<UserData> = (list().adapter as UserAdapter).items

    /**
     * Idles the main looper first so the RecyclerView has bound holders after a data change; an
     * unbound position gives null, and the !! then throws.
     */
    private fun MainActivity.row(position: Int): View {
        ShadowLooper.idleMainLooper()
        return list().findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun outMarksThatEmployeeOut() {
        val main = TestSupport.openFromDrawer(R.id.nav_employee_list)
        assertEquals(listOf("Ravi Kumar", "Meena Das"), main.rows().map { it._Empname })
        assertTrue(main.rows().all { it._Outtime == "" })

        main.row(0).findViewById<View>(R.id.out).performClick()
        TestSupport.settle()
        // Only row 0 was clicked, so row 1 must keep its empty out-time.
        assertTrue(main.rows()[0]._Outtime!!.isNotEmpty())
        assertEquals("", main.rows()[1]._Outtime)
        assertEquals(View.VISIBLE, main.row(0).findViewById<View>(R.id.outTime).visibility)

        // Only a row still without an out-time can be selected.
        assertFalse(main.row(0).findViewById<View>(R.id.cbSelect).isEnabled)
        main.row(1).findViewById<View>(R.id.cbSelect).performClick()
        assertEquals(1, main.rows()[1].select)
        main.row(1).findViewById<View>(R.id.cbSelect).performClick()
        assertEquals(0, main.rows()[1].select)

        // A photo opens the image screen.
        main.row(0).findViewById<View>(R.id.rlInImage).performClick()
        val photo = shadowOf(app).nextStartedActivity
        assertEquals(ViewImageActivity::class.java.name, photo.component!!.className)
        // The URL follows the port the Backend rule picked, with AttenImage/in.png appended.
        assertEquals(backend.url + "AttenImage/in.png", photo.getStringExtra("image_url"))
    }

    @Test
    fun outAllMarksTheSelectedOut() {
        val main = TestSupport.openFromDrawer(R.id.nav_employee_list)
        main.findViewById<View>(R.id.tvOutAll).performClick()
        assertEquals("Please select employees", ShadowToast.getTextOfLatestToast())

        main.findViewById<View>(R.id.cbSelectAll).performClick()
        assertTrue(main.rows().all { it.select == 1 })
        main.findViewById<View>(R.id.tvOutAll).performClick()
        TestSupport.settle()
        assertTrue(main.rows().all { it._Outtime!!.isNotEmpty() && it.select == 0 })
    }
}
