/*
 * Robolectric tests of the login screen, driven through its real views. Each test builds
 * LoginActivity, fills in the code and password fields, and clicks the login control. The Backend
 * rule answers the login request. The checks read what the activity stored through SPUser, which
 * activity it started, and the latest toast. The credentials and expected values must match the
 * data Backend serves.
 */
package com.vallara

import android.view.View
import android.widget.EditText
import com.vallara.TestSupport.app
import com.vallara.util.SPUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @get:Rule
    val backend = Backend()

    /**
     * settle runs before returning so the checks see the server's answer already handled.
     */
    private fun logIn(code: String, password: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.etLoginEmpCode).setText(code)
        login.findViewById<EditText>(R.id.etLoginPassword).setText(password)
        login.findViewById<View>(R.id.tvLogin).performClick()
        TestSupport.settle()
        return login
    }

    @Test
    fun acceptedLoginKeepsTheUserAndOpensMain() {
        val login = logIn("E101", "asha@123")
        // A good login both starts MainActivity and finishes the login screen, so going back does
        // not return to it.
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
        assertTrue(SPUser.getUserLogin(app))
        assertEquals(1, SPUser.getUserRole(app))
        assertEquals(1L, SPUser.getUserId(app))
        // Two keys that differ only in case are both kept: EmpId holds the numeric id and empId
        // holds the code that was typed.
        assertEquals("101", SPUser.getString(app, "EmpId"))
        assertEquals("E101", SPUser.getString(app, "empId"))
        assertEquals("Asha Rao", SPUser.getString(app, "name"))
        assertEquals("asha.rao@vallara.example", SPUser.getString(app, "email"))
    }

    @Test
    fun refusedLoginShowsTheServersMessage() {
        // Same code with a wrong password: the server's refusal text appears as a toast, and
        // nothing is stored or started.
        val login = logIn("E101", "asha@124")
        assertEquals("Invalid employee code or password", ShadowToast.getTextOfLatestToast())
        assertFalse(SPUser.getUserLogin(app))
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun emptyFieldsAreRefusedWithAToast() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The field checks show their toast at once, without settle, and the code field is checked
        // before the password.
        login.findViewById<View>(R.id.tvLogin).performClick()
        assertEquals("Please enter employee code", ShadowToast.getTextOfLatestToast())

        login.findViewById<EditText>(R.id.etLoginEmpCode).setText("E101")
        login.findViewById<View>(R.id.tvLogin).performClick()
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
