/*
 * Hosts the logged-in app shell: a navigation drawer, a bound location service and a receiver that
 * forwards location fixes. onCreate first fetches a remote JSON status that can close the app. It
 * then builds the drawer, filters menu items by the stored role, fills the header from SPUser,
 * requests location permissions, fetches the profile and starts a short timer that asks the
 * service for updates. The service is bound in onStart and unbound in onStop; the receiver is
 * registered in onResume and unregistered in onPause. Because of this, mService is filled in
 * asynchronously, and location broadcasts are handled only while the activity is in the
 * foreground. Logout stops updates, clears stored data and returns to LoginActivity.
 */
package com.vallara

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.IBinder
import android.provider.Settings
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.navigation.NavigationView
import com.vallara.databinding.ActivityMainBinding
import com.vallara.sync.LocationUpdatesService
import com.vallara.sync.Utils
import com.vallara.util.Common
import com.vallara.util.CustomHttpClient
import com.vallara.util.SPUser
import com.vallara.util.WebUrl
import org.json.JSONException
import org.json.JSONObject

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMainBinding
    private val TAG = "resPMain"
    /**
     * This is set only by onServiceConnected and stays null until the bind started in onStart
     * completes. startSync and stopSync both read it.
     */
    private var mService: LocationUpdatesService? = null
    /**
     * This tells onStop whether there is a connection to unbind; calling unbindService on a
     * connection that is not bound throws.
     */
    private var mBound = false
    private var navController : NavController? = null
    // Monitors the state of the connection to the service.
    private val mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(
            name: ComponentName,
            service: IBinder
        ) {
            // The cast assumes the binder comes from LocationUpdatesService, which is the only
            // service this connection is passed to.
            val binder: LocationUpdatesService.LocalBinder = service as LocationUpdatesService.LocalBinder
            mService = binder.getService()
            mBound = true
        }

        override fun onServiceDisconnected(name: ComponentName) {
            mBound = false
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The request is issued before the layout is inflated. When the reply's "status" is false
        // or missing (optBoolean defaults to false), the message is shown and the whole task is
        // closed; any true status lets startup continue.
        CustomHttpClient(this).executeHttp("https://vendor.example/app/client/client.json",
            HashMap<String,String>(),
            Common.getProgressDialog(this),
            object: CustomHttpClient.OnAPIResponse {
                override fun onAPIResponse(result:String?) {
                    val json = JSONObject(result!!)
                    if (!json.optBoolean("status")) {
                        Common.show(this@MainActivity, json.optString("message"))
                        finishAffinity()
                        finish()
                    }
                }
            }, null,
            CustomHttpClient.Method.GET)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The receiver must exist before onResume, which registers it with !!.
        myReceiver = MyReceiver()
        setSupportActionBar(binding.appBarMain.toolbar)

        val drawerLayout: DrawerLayout = binding.drawerLayout
        val navView: NavigationView = binding.navView
         navController = findNavController(R.id.nav_host_fragment_content_main)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.nav_home, R.id.nav_profile
            ), drawerLayout
        )


        setupActionBarWithNavController(navController!!, appBarConfiguration)
        navView.setupWithNavController(navController!!)
        // This reads the role id LoginActivity stored. Roles 1 and 2 see the employee list and
        // report items, and every other value, including an unset one, hides them.
        if(SPUser.getUserRole(this)  == 2 || SPUser.getUserRole(this)  == 1) {
            binding.navView.menu.findItem(R.id.nav_employee_list).setVisible(true);
            binding.navView.menu.findItem(R.id.nav_employee_report).setVisible(true);
        } else {
            binding.navView.menu.findItem(R.id.nav_employee_list).setVisible(false);
            binding.navView.menu.findItem(R.id.nav_employee_report).setVisible(false);

        }


        val headerView = binding.navView.getHeaderView(0)
        val tvName = headerView.findViewById<TextView>(R.id.tvHeaderName)
        val tvEmail = headerView.findViewById<TextView>(R.id.tvHeaderEmail)
        val tvEmpCode = headerView.findViewById<TextView>(R.id.tvHeaderEmpCode)

        tvName.text = SPUser.getString(this,"name")
        tvEmail.text = SPUser.getString(this,"email")
        // The header shows the code typed at login ("empId"). getProfile sends the server-provided
        // "EmpId", a different key.
        tvEmpCode.text = SPUser.getString(this,"empId")

        binding.navView.setNavigationItemSelectedListener(this@MainActivity)
        // These three steps run back to back without waiting on each other. The permission dialog,
        // the profile request and the update timer can all be in flight at once.
        checkPermission()
        getProfile()
        startSync()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The controller is looked up again here rather than relying on the field set in onCreate.
        navController = findNavController(R.id.nav_host_fragment_content_main)
        return navController!!.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * Menu ids map to destinations that do not always match: profile opens nav_open_profile, and
     * attendance reuses nav_slideshow.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // This method will trigger on item Click of navigation menu
        when (item.itemId) {
            R.id.nav_home -> navController!!.navigate(R.id.nav_home)
            R.id.nav_profile -> navController!!.navigate(R.id.nav_open_profile)
            R.id.nav_slideshow -> navController!!.navigate(R.id.nav_slideshow)
            R.id.nav_employee_list -> navController!!.navigate(R.id.nav_emp_list)
            R.id.nav_employee_report -> navController!!.navigate(R.id.nav_emp_report)
            R.id.nav_attendance -> navController!!.navigate(R.id.nav_slideshow)
            R.id.nav_logout -> {
                // Updates are stopped before stored data is cleared. stopSync needs the service to
                // be connected already.
                stopSync()
                SPUser.clear(this)
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }
        }

        //Closing drawer on item click
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        // Returning true marks the tapped item as selected for every id, including ones no branch
        // handles.
        return true
    }

    /**
     * Below API 23, nothing is requested. Only coarse location is checked. Background location is
     * asked for separately, and only after foreground access has been granted. Both requests use
     * code 1111, which onRequestPermissionsResult does not inspect.
     */
    private fun checkPermission() {
        val permissionState =
            ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        val permissionAccessCoarseLocationApproved = permissionState == PackageManager.PERMISSION_GRANTED
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permissionAccessCoarseLocationApproved) {
                // Before Android 10, foreground location covers the background too.
                val backgroundLocationPermissionApproved = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
                if (backgroundLocationPermissionApproved) {
                    // App can access location both in the foreground and in the background.
                } else {
                    // App can only access location in the foreground; request background
                // location.
                    ActivityCompat.requestPermissions(this@MainActivity, arrayOf(
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ),
                        1111)
                }
            } else {
                // App doesn't have access to the device's location at all. Ask for foreground
// location first: the platform refuses background location asked along with it.
                ActivityCompat.requestPermissions(this@MainActivity, arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.FOREGROUND_SERVICE
                ),
                    1111)
            }
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        var isDenied = false
        // Only the first result is read: coarse location for the foreground request, background
        // location for the other. An empty array, which arrives when the dialog is interrupted,
        // also counts as denied.
        if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

        } else {
            isDenied = true
        }
        if (isDenied) {
            // On denial, the system settings page for this app opens so the user can grant the
            // permission by hand.
            startActivity(Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null)))
            // If user interaction was interrupted, the permission request
// is cancelled and you receive empty arrays.

        }
    }

    /**
     * This sends the server-side EmpId saved at login and stores the returned UnitId and AgencyId.
     * A null result, a missing object or an empty list throws inside the try, and the failure is
     * only printed.
     */
    private fun getProfile() {
        val params = HashMap<String,String>()
        try {
            params["EmpId"] =  "${SPUser.getString(this,"EmpId")}"
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val httpClient = CustomHttpClient(this)
        httpClient.executeHttp(
            WebUrl.GET_PROFILE,
            params,
            Common.getProgressDialog(this),
            object : CustomHttpClient.OnAPIResponse {
                override fun onAPIResponse(result: String?) {
                    try {
                        val jsonResponse = JSONObject(result!!)
                        val response =   jsonResponse.optJSONObject("GetEmpProfileResult")!!
                        if(response.optBoolean("messagecode")){
                            val users = response.optJSONArray("LstEmployees")!!
                            // An empty employee list gives null here, and the next call throws
                            // into the catch below, so nothing is stored.
                            val user = users.optJSONObject(0)

                            SPUser.setString(this@MainActivity,"UnitId", user.optString("UnitId"))
                            SPUser.setString(this@MainActivity,"AgencyId", user.optString("AgencyId"))

                        } else{
                            Common.show(this@MainActivity,response.optString("messagestatus"))
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            },
            null,
            CustomHttpClient.Method.GET
        )
    }


    override fun onStart() {
        super.onStart()
        val intent = Intent(this, LocationUpdatesService::class.java)
        // BIND_AUTO_CREATE starts the service if it is not running. onServiceConnected fires
        // later, so mService is still null when this call returns.
        bindService(
            intent, mServiceConnection,
            BIND_AUTO_CREATE
        )
    }

    override fun onResume() {
        super.onResume()
        // Broadcasts sent while the activity is paused or stopped are not received, so those fixes
        // are not forwarded.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            myReceiver!!,
            IntentFilter(LocationUpdatesService.ACTION_BROADCAST)
        )
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver!!)
        super.onPause()
    }

    override fun onStop() {
        // mBound becomes true only in onServiceConnected, so if the activity stops before the
        // connection arrives, no unbind is attempted.
        if (mBound) {
            // Unbind from the service.
            unbindService(mServiceConnection)
            mBound = false
        }
        super.onStop()
    }

    private var myReceiver: MyReceiver? = null
    /**
     * Receiver for location update broadcasts.
     */
    private class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val location = intent.getParcelableExtra<Location>(LocationUpdatesService.EXTRA_LOCATION)
            // Broadcasts without a location extra are ignored.
            if (location != null) {
                Utils.saveLocationToServer(context, location)
            }
        }
    }

    /**
     * onCreate runs before onStart binds the service, so mService is usually null at first. The
     * 5000 ms timer with 1000 ms ticks fires onTick roughly at 0, 1, 2, 3 and 4 s and onFinish
     * near 5 s. That gives up to six requestLocationUpdates calls, made only at those moments when
     * the service is already connected. If the bind takes longer than about 5 s, no request is
     * made.
     */
    fun startSync(){
        val timer = object: CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (mService != null) {
                    mService!!.requestLocationUpdates()
                }
            }
            override fun onFinish() {
                if (mService != null) {
                    mService!!.requestLocationUpdates()
                }
            }
        }
        timer.start()
    }

    fun stopSync(){
        // The service must already be connected; the !! throws when mService is null.
        mService!!.removeLocationUpdates()
    }
}
