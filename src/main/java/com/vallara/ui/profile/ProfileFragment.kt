/*
 * Shows an employee profile by fetching it from the server each time the view is created.
 * onCreateView builds the binding, then getProfile reads the stored EmpId and sends it as a GET to
 * WebUrl.GET_PROFILE through CustomHttpClient with a non-cancelable progress dialog. The reply
 * arrives in the onAPIResponse callback, which copies fields of the first listed employee into
 * five text views or shows the server's status message as a toast.
 */
package com.vallara.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.vallara.databinding.FragmentProfileBinding
import com.vallara.util.Common
import com.vallara.util.CustomHttpClient
import com.vallara.util.SPUser
import com.vallara.util.WebUrl

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

class ProfileFragment : Fragment() {

    private var _binding: FragmentProfileBinding? = null
    private lateinit var profileViewModel: ProfileViewModel
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // ViewModelProvider(this) scopes the model to this fragment, so the same instance is
        // returned when the view is recreated.
        profileViewModel =
                ViewModelProvider(this).get(ProfileViewModel::class.java)

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        val root: View = binding.root

        profileViewModel.text.observe(viewLifecycleOwner, {

        })
        // Runs after the binding is set, so the reply callback has views to fill.
        getProfile()
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter throws, so a reply that arrives later fails inside the
        // callback's try and is only logged.
        _binding = null
    }

    private fun getProfile() {
        // The only request parameter is EmpId.
        val hashMap = HashMap<String, String>()
        try {

            hashMap["EmpId"] = SPUser.getString(requireActivity(), "EmpId").toString()

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        CustomHttpClient(requireActivity()).executeHttp(WebUrl.GET_PROFILE, hashMap, Common.getProgressDialog(requireActivity()), object : CustomHttpClient.OnAPIResponse {
            override fun onAPIResponse(result: String?) {
                try {
                    // A null reply throws here, and the catch below leaves every field unchanged.
                    val jObj = JSONObject(result!!)
                    val jsonObject = jObj.optJSONObject("GetEmpProfileResult")!!
                    // A true messagecode fills the views; any other value shows messagestatus as a
                    // long toast.
                    if (jsonObject.optBoolean("messagecode")) {
                        val array = jsonObject.optJSONArray("LstEmployees")!!
                        // Only the first employee is used; an empty list gives null here, so the
                        // calls below throw into the catch and nothing is filled.
                        val employee = array.optJSONObject(0)
                        binding.tvFullName.setText(employee.optString("Name"))
                        binding.tvGender.setText(employee.optString("Gender"))
                        binding.tvDob.setText(employee.optString("Dateofbirth"))
                        binding.tvAgencyName.setText(employee.optString("Agencyname"))
                        binding.tvAddress.setText(employee.optString("Presentaddress"))

                    } else {
                        Common.show(requireActivity(), jsonObject.optString("messagestatus"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }, null, CustomHttpClient.Method.GET)
    }
}
