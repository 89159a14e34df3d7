/*
 * Shows an attendance report for a chosen date range and unit in a list, and opens a location
 * screen for a tapped row. Once the view exists, onViewCreated attaches the picker and button
 * listeners, requests the unit list and binds ReportAdapter to the shared alData list. Each date
 * picker writes a display string to its field's text and a year-month-day string to its tag, and
 * the unit popup stores the chosen UnitData in the unit field's tag. Pressing the view button
 * clears alData and sends one report request for the chosen unit, or one for each real unit when
 * All is chosen. Each reply appends a header row plus that unit's rows to alData and refreshes the
 * list.
 */
package com.vallara.ui.home

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallara.R
import com.vallara.ViewLocationActivity
import com.vallara.data.UnitData
import com.vallara.data.UserData
import com.vallara.databinding.FragmentEmployeeReportBinding
import com.vallara.util.Common
import com.vallara.util.CustomHttpClient
import com.vallara.util.CustomHttpClient.OnAPIResponse
import com.vallara.util.CustomHttpClient.OnFailure
import com.vallara.util.SPUser
import com.vallara.util.WebUrl
import java.util.Calendar
import org.json.JSONException
import org.json.JSONObject

class EmployeeReportFragment : Fragment(),ReportAdapter.CallBack {

    private var homeViewModel: HomeViewModel? = null
    private var _binding: FragmentEmployeeReportBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private var adapter: ReportAdapter? = null
    /**
     * Backing list handed to ReportAdapter, holding header rows and attendance rows in one
     * sequence, so a position from the adapter indexes straight into it.
     */
    var alData = ArrayList<UserData>()
    /**
     * Null until the unit request parses; after that its first entry is the added All unit.
     */
    private var alUnit : ArrayList<UnitData>? = null
var once = false
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        homeViewModel =
                ViewModelProvider(this).get(HomeViewModel::class.java)

        _binding = FragmentEmployeeReportBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    private fun initComponents() {

        // Today's date is read once here and seeds both pickers, so every picker opens on this
        // date rather than on the last choice.
        val c: Calendar = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        requireView().findViewById<TextView>(R.id.tvViewAttandance).setOnClickListener {

            val fromDate = requireView().findViewById<TextView>(R.id.tvReportStartDate).text

            // The fields are checked in order from date, to date, unit, and the first empty one
            // stops the request with a message.
            if (fromDate.isEmpty()) {
                Common.show(requireContext(), "Please select from date")
                return@setOnClickListener
            }
            val toDate = requireView().findViewById<TextView>(R.id.tvReportEndDate).text
            if (toDate.isEmpty()) {
                Common.show(requireContext(), "Please select to date")
                return@setOnClickListener
            }
            val unitName =
                requireView().findViewById<TextView>(R.id.tvReportUnit).text
            if (unitName.isEmpty()) {
                Common.show(requireContext(), "Please select unit")
                return@setOnClickListener
            }
            // The cast relies on the unit popup having stored a UnitData in this tag when it set
            // the text.
            val unit = requireView().findViewById<TextView>(R.id.tvReportUnit).tag as UnitData
            // Old results are cleared and the list refreshed before any request, so rows from an
            // earlier search never mix with the new ones.
            alData.clear()
            requireView().findViewById<RecyclerView>(R.id.rvReportList).adapter?.notifyDataSetChanged()

            // With All chosen, one request goes out for each unit except the All entry itself, and
            // replies append in the order their callbacks run.
            if (unit._Name.equals("All"))
            {
                for (x in alUnit!!) {
                    if (!x._Name.equals("All")) {
                        getCurrentAttendance(
                            x._Unit_Id,
                            x._Name
                        )
                    }
                }
            }
            else
            {
                getCurrentAttendance(unit._Unit_Id, unit._Name)
            }
        }

        requireView().findViewById<TextView>(R.id.tvReportStartDate).setOnClickListener {
            // The picker's month is zero-based, hence the plus one; picking day 5 of month index 2
            // in year Y gives text 5-3-Y and tag Y-3-5, with no zero padding.
            val dialog = DatePickerDialog(
                requireActivity(),
                { _, year, monthOfYear, dayOfMonth ->
                    requireView().findViewById<TextView>(R.id.tvReportStartDate).text =
                        "$dayOfMonth-${monthOfYear + 1}-$year"
                    requireView().findViewById<TextView>(R.id.tvReportStartDate).tag =
                        "$year-${monthOfYear + 1}-$dayOfMonth"
                }, year, month, day
            )
            dialog.show()
        }

        requireView().findViewById<TextView>(R.id.tvReportEndDate).setOnClickListener {
            // Same scheme as the start date: text for display, year-month-day tag for the
            // request's Tdate.
            val dialog = DatePickerDialog(
                requireActivity(),
                { _, year, monthOfYear, dayOfMonth ->
                    requireView().findViewById<TextView>(R.id.tvReportEndDate).text =
                        "$dayOfMonth-${monthOfYear + 1}-$year"
                    requireView().findViewById<TextView>(R.id.tvReportEndDate).tag =
                        "$year-${monthOfYear + 1}-$dayOfMonth"
                }, year, month, day
            )
            dialog.show()
        }

        requireView().findViewById<TextView>(R.id.tvReportUnit).setOnClickListener {
            // A fresh popup is built on each tap; outside touch and focus let a tap outside or the
            // back key close it, and a background drawable is set because PopupWindow needs one to
            // dismiss on outside touch on older platforms.
            filterPopup = showUnits()
            filterPopup?.run {
                isOutsideTouchable = true
                isFocusable = true
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                showAsDropDown(requireView().findViewById<TextView>(R.id.tvReportUnit))
            }
        }
    }

    private var filterPopup: PopupWindow? = null

    private fun dismissPopup() {
        filterPopup?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            filterPopup = null
        }
    }

    /**
     * Sends a GET for the units of the AgencyId saved in preferences; on success alUnit is rebuilt
     * with the All entry first, followed by the parsed units.
     */
    private fun getUnits() {

        val hashMap = HashMap<String, String>()

        try {
            hashMap["AgencyId"] = SPUser.getString(requireActivity(), "AgencyId")!!

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val customHttpClient = CustomHttpClient(requireActivity())
        customHttpClient.executeHttp(WebUrl.GET_UNITS, hashMap, Common.getProgressDialog(requireActivity()),
                object : OnAPIResponse {
                    override fun onAPIResponse(result: String?) {
                        try {
                            val jsonObject = JSONObject(result)
                            val jsonArray = jsonObject.getJSONArray("GetUnitListResult")
                            val listType = object : TypeToken<List<UnitData?>?>() {}.type
                            alUnit = ArrayList()
                            alUnit!!.add(UnitData("All","0","All"))
                            alUnit!!.addAll(Gson().fromJson(jsonArray.toString(), listType))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Toast.makeText(requireContext(),"There is no units",Toast.LENGTH_LONG).show()

                        }
                    }
                }, object : OnFailure {
            override fun onFailure(result: String?) {
                Common.show(requireActivity(), "Something went wrong")
            }

        }
                , CustomHttpClient.Method.GET)
    }

    /**
     * Fetches one unit's attendance between the two tagged dates and appends it to alData; a
     * non-null unitName first adds a header row, while a null one appends the rows alone.
     */
    private fun getCurrentAttendance(unitId: String,unitName : String? =null) {

        val hashMap = HashMap<String, String>()

        try {
            hashMap["EmpId"] = SPUser.getString(requireActivity(), "EmpId")!!
            hashMap["UserId"] = SPUser.getUserId(requireActivity()).toString()
            hashMap["UnitId"] = unitId
            // The tags hold year-month-day strings written by the date pickers, not the day-first
            // text shown on screen.
            hashMap["Fdate"] = requireView().findViewById<TextView>(R.id.tvReportStartDate).tag.toString()
            hashMap["Tdate"] = requireView().findViewById<TextView>(R.id.tvReportEndDate).tag.toString()

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val customHttpClient = CustomHttpClient(requireActivity())
        customHttpClient.executeHttp(WebUrl.GET_EMP_REPORT, hashMap, Common.getProgressDialog(requireActivity()),
                object : OnAPIResponse {
                    override fun onAPIResponse(result: String?) {
                        try {

                            val jsonObject = JSONObject(result)
                            val jsonObjectData = jsonObject.getJSONObject("GetInEmployeeReportResult")
                            val jsonArray = jsonObjectData.getJSONArray("LstAttendances")
                            val listType = object : TypeToken<List<UserData?>?>() {}.type
                            // A reply that is not JSON or lacks these keys lands in the catch, so
                            // that unit adds nothing, not even its header.
                            val alList: ArrayList<UserData> = Gson().fromJson(jsonArray.toString(),listType)
                            // A header row naming the unit precedes its attendance rows
                            if (unitName != null) {
                                alData.add(UserData().apply {
                                    UnitId = unitId
                                    this.unitName = unitName
                                })
                            }
                            alData.addAll(alList)
                            // The list is refreshed after each reply, so with All chosen the
                            // sections appear one by one as replies arrive.
                            requireView().findViewById<RecyclerView>(R.id.rvReportList).adapter?.notifyDataSetChanged()
                        } catch (e: Exception) {
                            e.printStackTrace()

                            if (!once) {
                                once = true
                            }
                        }
                    }
                }, object : OnFailure {
            override fun onFailure(result: String?) {
                Common.show(requireActivity(), "Something went wrong")
            }

        }
                , CustomHttpClient.Method.GET)
    }


    /**
     * Clearing the binding releases the view; binding must not be read after this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Listeners are attached and the unit request started before the list gets its layout manager
     * and adapter; the adapter wraps alData itself, so later appends appear once
     * notifyDataSetChanged runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initComponents()
        getUnits()
        requireView().findViewById<RecyclerView>(R.id.rvReportList).layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        adapter = ReportAdapter(alData, requireActivity(), this)
        requireView().findViewById<RecyclerView>(R.id.rvReportList).adapter = adapter
    }

    /**
     * Holds the popup last built by showUnits, the same one kept in filterPopup; the item callback
     * dismisses through this field.
     */
    private lateinit var popup :PopupWindow
    /**
     * Builds a wrap-content popup listing alUnit, or an empty list if units have not loaded yet;
     * picking an item writes that unit's name to the field's text and the UnitData to its tag,
     * which the view button reads later.
     */
    private fun showUnits(): PopupWindow {
        val inflater: LayoutInflater =
                requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView: View = inflater.inflate(R.layout.show_unit_dialog, null)

        val recyclerView = popupView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, LinearLayoutManager.VERTICAL))


        val callBack = object : UnitAdapter.UnitCallBack {
            override fun onItemSelected(position: Int) {
                // The position indexes alUnit, the same list passed to UnitAdapter below, so it
                // matches the row that was tapped.
                requireView().findViewById<TextView>(R.id.tvReportUnit).text = alUnit!![position]._Name
                requireView().findViewById<TextView>(R.id.tvReportUnit).tag = alUnit!![position]
                popup.dismiss()
            }
        }

        val adapter = UnitAdapter(alUnit ?: ArrayList(), requireActivity(), callBack)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter

        popup = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return popup
    }

    /**
     * Called by ReportAdapter with a row position, and passes that row's employee id and in and
     * out times to ViewLocationActivity.
     */
    override fun onView(i: Int) {
        startActivity(Intent(requireActivity(), ViewLocationActivity::class.java).apply {
            putExtra("EmpId",alData[i]._EmpId)
            putExtra("InTime",alData[i]._Intime)
            putExtra("OutTime",alData[i]._Outtime)
        })
    }
}
