/*
 * Robolectric tests of the splash screen's timing and permission handling. launch builds
 * SplashActivity and checks that the app details settings page was started first. Reading that
 * intent also removes it, so later calls to nextStartedActivity see the screen that follows. The
 * tests then advance the main looper clock by hand. They check that the next screen appears at two
 * seconds, that a logged-in user goes to main instead of login, and that a missing permission
 * keeps the app on the splash behind a dialog.
 */
package com.vallara

import android.Manifest
import android.app.AlertDialog
import android.provider.Settings
import com.vallara.TestSupport.app
import com.vallara.TestSupport.grant
import com.vallara.TestSupport.grantAll
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private fun launch(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The app's settings page opens first, on every launch.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        return splash
    }

    @Test
    fun withFineLocationGoesToLoginAfterTwoSeconds() {
        grantAll()
        launch()
        // After 1,900 ms nothing has started; the extra 100 ms makes 2,000 ms in total, which is
        // when login opens.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS)
        assertNull(shadowOf(app).nextStartedActivity)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun loggedInGoesToMain() {
        grantAll()
        TestSupport.loggedIn(role = 3)
        launch()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutFineLocationAsksForItAndWaits() {
        // Everything but fine location is granted; even after three seconds the location dialog is
        // showing and nothing has been started.
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        launch()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertTrue(TestSupport.dialogSaying("Please Allow all the time access to location").isShowing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun refusedCameraStillGoesOnOnceTheMessageIsClosed() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION)
        val splash = launch()
        // Camera and storage are refused here, so the permission message dialog is already up at
        // launch.
        val dialog = TestSupport.dialogSaying(splash.getString(R.string.txt_permission_message))
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertNull(shadowOf(app).nextStartedActivity)
        // Closing the message lets the app go on: the first idle runs the work the click posted,
        // and the following two seconds reach login.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(shadowOf(app).nextStartedActivity.component!!.className.endsWith("LoginActivity"))
    }
}
