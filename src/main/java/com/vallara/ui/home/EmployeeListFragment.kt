/*
 * Loads today's attendance for the stored UnitId into a RecyclerView and marks selected rows out
 * through the attendance endpoint. The fragment and its adapter share alData: each load clears and
 * refills that list in place, then notifies the adapter. Selection is kept in each
 * UserData.select. The adapter and Select all write it, and Out all reads it. Marking out counts
 * the answers as they arrive, and the list is reloaded only after the last one, and only while the
 * view still exists.
 */
package com.vallara.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallara.ViewLocationActivity
import com.vallara.data.UserData
import com.vallara.databinding.FragmentEmployeeListBinding
import com.vallara.util.Common
import com.vallara.util.CustomHttpClient
import com.vallara.util.CustomHttpClient.OnAPIResponse
import com.vallara.util.CustomHttpClient.OnFailure
import com.vallara.util.SPUser
import com.vallara.util.WebUrl
import org.json.JSONObject

/**
 * Today's attendance of the user's unit. Rows still without an out-time can be selected and
 * marked out, one at a time or all selected together.
 */
class EmployeeListFragment : Fragment(), UserAdapter.CallBack {

    private var _binding: FragmentEmployeeListBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * The same list object is handed to the adapter in onViewCreated, so it is changed in place
     * and never reassigned.
     */
    var alData = ArrayList<UserData>()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEmployeeListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvEmpList.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        binding.rvEmpList.adapter = UserAdapter(alData, requireActivity(), this)

        binding.cbSelectAll.setOnClickListener {
            for (x in alData) {
                // Only rows that have no out-time yet are toggled; rows already marked out keep
                // the select value they had.
                if (x._Outtime.isNullOrBlank()) {
                    x.select = if (binding.cbSelectAll.isChecked) 1 else 0
                }
            }
            // The click changes the rows' data rather than their views, so the whole list is
            // redrawn.
            binding.rvEmpList.adapter?.notifyDataSetChanged()
        }

        binding.tvOutAll.setOnClickListener {
            // Any nonzero select counts as chosen.
            val selected = alData.filter { it.select != 0 }
            if (selected.isEmpty()) {
                Common.show(requireContext(), "Please select employees")
            } else {
                markOut(selected)
            }
        }

        // Runs on every view creation, so coming back to the fragment reloads the list.
        getCurrentAttendance()
    }

    private fun getCurrentAttendance() {
        val hashMap = HashMap<String, String>()
        hashMap["UnitId"] = SPUser.getString(requireActivity(), "UnitId").toString()

        CustomHttpClient(requireActivity()).executeHttp(WebUrl.GET_CURRENT_ATTENDANCE, hashMap, Common.getProgressDialog(requireActivity()),
                object : OnAPIResponse {
                    override fun onAPIResponse(result: String?) {
                        try {
                            // Expects the rows inside a GetCurrAttenResult object. A null result,
                            // bad JSON or a missing key throws into the catch, and the list stays
                            // as it was.
                            val jsonObjectData = JSONObject(result!!).getJSONObject("GetCurrAttenResult")
                            // The rows are used only when messagecode reads as true; otherwise the
                            // server's messagestatus text is shown.
                            if (jsonObjectData.optBoolean("messagecode")) {
                                val jsonArray = jsonObjectData.getJSONArray("LstAttendances")
                                val listType = object : TypeToken<List<UserData>>() {}.type
                                val alList: ArrayList<UserData> = Gson().fromJson(jsonArray.toString(), listType)
                                // The list is replaced in place so the adapter, which holds this
                                // same list, sees the new rows after the notify below.
                                alData.clear()
                                alData.addAll(alList)
                                // Cleared because the rows it applied to have just been replaced.
                                binding.cbSelectAll.isChecked = false
                                binding.rvEmpList.adapter?.notifyDataSetChanged()
                            } else {
                                Common.show(requireActivity(), jsonObjectData.optString("messagestatus"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }, object : OnFailure {
            override fun onFailure(result: String?) {
                Common.show(requireActivity(), "Something went wrong")
            }
        }, CustomHttpClient.Method.GET)
    }

    /**
     * Marks each row out, then reloads the list once every answer has come.
     */
    private fun markOut(rows: List<UserData>) {
        // Counts the answers still outstanding; each success or failure callback calls onAnswer
        // once. For two rows, pending goes 2 → 1 after the first answer and 1 → 0 after the
        // second, and only then is the list reloaded. With an empty list nothing is sent and
        // nothing is reloaded.
        var pending = rows.size
        val onAnswer = {
            pending--
            if (pending == 0 && _binding != null) {
                getCurrentAttendance()
            }
        }
        for (row in rows) {
            val hashMap = HashMap<String, String>()
            hashMap["AttenId"] = row._AttenId.toString()
            hashMap["EmpId"] = row._EmpId.toString()

            // Each row gets its own request and its own progress dialog.
            CustomHttpClient(requireActivity()).executeHttp(WebUrl.MARK_ATTENDANCE, hashMap, Common.getProgressDialog(requireActivity()),
                    object : OnAPIResponse {
                        override fun onAPIResponse(result: String?) {
                            try {
                                val response = JSONObject(result!!).getJSONObject("MarkAttendanceResult")
                                // A refused mark is reported but still counted, so the reload
                                // still happens when some rows fail.
                                if (!response.optBoolean("messagecode")) {
                                    Common.show(requireActivity(), response.optString("messagestatus"))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            onAnswer()
                        }
                    }, object : OnFailure {
                override fun onFailure(result: String?) {
                    Common.show(requireActivity(), "Something went wrong")
                    // Failures are counted too, so pending can still reach zero.
                    onAnswer()
                }
            }, CustomHttpClient.Method.POST)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The _binding check in markOut depends on this reset.
        _binding = null
    }

    override fun onItemSelected(position: Int) {
        // The adapter keeps the selection in UserData.select, which Out all reads.
    }

    /**
     * position indexes alData directly. It matches the adapter's rows because both use the same
     * list.
     */
    override fun onView(position: Int) {
        startActivity(Intent(requireActivity(), ViewLocationActivity::class.java).apply {
            putExtra("EmpId", alData[position]._EmpId)
            putExtra("InTime", alData[position]._Intime)
            putExtra("OutTime", alData[position]._Outtime)
        })
    }

    override fun onOutClick(position: Int) {
        // Marking out a single row takes the same counting path and reloads after its one answer.
        markOut(listOf(alData[position]))
    }
}
