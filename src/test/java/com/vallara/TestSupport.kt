package com.vallara

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.vallara.sync.LocationUpdatesService
import com.vallara.util.SPUser
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Helpers shared by the screen tests. */
object TestSupport {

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
        val controller = Robolectric.buildService(LocationUpdatesService::class.java).create()
        val binder = controller.get().onBind(Intent(app, LocationUpdatesService::class.java))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, LocationUpdatesService::class.java), binder)
        return controller.get()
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
