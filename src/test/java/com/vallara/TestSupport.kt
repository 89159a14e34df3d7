package com.vallara

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.navigation.NavigationView
import com.vallara.sync.LocationUpdatesService
import com.vallara.util.SPUser
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import restwebui.RestWebUi
import java.net.URL
import java.nio.file.Paths
import java.time.LocalDate
import java.time.ZoneOffset

/** The backend stand-in, fresh for each test, with the app pointed at it. */
class Backend : ExternalResource() {
    private lateinit var server: RestWebUi

    val url get() = "http://127.0.0.1:${server.port()}/"

    override fun before() {
        server = RestWebUi(Paths.get("stubs/backend/data.txt"))
        server.start(0)
        System.setProperty("vallara.server", url)
    }

    override fun after() {
        server.stop()
        System.clearProperty("vallara.server")
    }

    /** What the stand-in answers to a GET of one of its methods. */
    fun call(method: String): String = URL(url + "RestWebUI.svc/" + method).readText()
}

/** Helpers shared by the screen tests. */
object TestSupport {

    /** The stand-in keeps India time, and so does the app's reading of the server's times. */
    val indiaToday: LocalDate get() = LocalDate.now(ZoneOffset.ofHoursMinutes(5, 30))

    val app: Application get() = RuntimeEnvironment.getApplication()

    fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

    fun grantAll() = grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    /** What a login leaves in SPUser. */
    fun loggedIn(role: Int, empId: String = "101") {
        SPUser.setUserLogin(app, true)
        SPUser.setUserRole(app, role)
        SPUser.setUserId(app, 1)
        SPUser.setString(app, "UserId", "1")
        SPUser.setString(app, "EmpId", empId)
        SPUser.setString(app, "empId", "E$empId")
        SPUser.setString(app, "name", "Asha Rao")
        SPUser.setString(app, "email", "asha@vallara.example")
    }

    /** Lets bindService reach the real LocationUpdatesService, as the platform would. */
    fun serveLocationService(): LocationUpdatesService {
        // LocalBroadcastManager keeps the first Application it is given, and each test has its own.
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        val controller = Robolectric.buildService(LocationUpdatesService::class.java).create()
        val binder = controller.get().onBind(Intent(app, LocationUpdatesService::class.java))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, LocationUpdatesService::class.java), binder)
        return controller.get()
    }

    /**
     * Opens MainActivity logged in as the stand-in's employee 101 (an admin of unit 11), once its
     * profile has stored the unit and agency, and goes to one drawer item.
     */
    fun openFromDrawer(item: Int): MainActivity {
        grantAll()
        serveLocationService()
        loggedIn(role = 1)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { SPUser.getString(app, "AgencyId") != "" }
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        settle()
        return main
    }

    /** Waits until every request that shows a progress dialog has its answer. */
    fun settle() = waitFor {
        ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing }
    }

    /** The shown alert dialog with this message, among the progress dialogs. */
    fun dialogSaying(message: String): AlertDialog =
            ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { shadowOf(it).message == message }

    /** Runs the main looper until the condition holds, while answers come in from other threads. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("Timed out waiting")
    }
}
