package com.vallara

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vallara.TestSupport.app
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The start (see the README): runs the backend stand-in, launches the app from its launcher
 * activity under Robolectric with the permissions it asks for allowed, and prints the screen it
 * reaches.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @get:Rule
    val backend = Backend()

    @Test
    fun start() {
        TestSupport.grantAll()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // Besides the next screen, the splash opens the system's settings page for the app.
        val next = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component != null }
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        println("\nVallara reached ${screen.javaClass.simpleName}:")
        printTexts(screen.window.decorView)
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && (view.text.isNotEmpty() || view.hint != null)) {
            println("  [${view.javaClass.simpleName}] ${view.text.ifEmpty { view.hint }}")
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
