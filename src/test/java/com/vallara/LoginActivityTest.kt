package com.vallara

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Test
    fun emptyFieldsAreRefusedWithAToast() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<android.view.View>(R.id.tvLogin).performClick()
        assertEquals("Please enter employee code", ShadowToast.getTextOfLatestToast())

        login.findViewById<EditText>(R.id.etLoginEmpCode).setText("E101")
        login.findViewById<android.view.View>(R.id.tvLogin).performClick()
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
