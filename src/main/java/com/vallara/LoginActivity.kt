/*
 * Logs an employee in against the remote login endpoint. When the login button is clicked, the
 * typed employee code is first stored locally and the two fields are validated by isValid. The
 * code and password are then sent through CustomHttpClient as a GET request with a progress
 * dialog. The response callback parses the nested result and, for a non-zero user id, stores the
 * user's details and a logged-in flag through SPUser. It then hands over to MainActivity and
 * finishes itself.
 */
package com.vallara

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.vallara.util.Common
import com.vallara.util.CustomHttpClient
import com.vallara.util.SPUser
import com.vallara.util.WebUrl
import org.json.JSONException
import org.json.JSONObject

class LoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val tvLogin = findViewById<TextView>(R.id.tvLogin)
        tvLogin.setOnClickListener {
            // The code is stored under "empId" before validation runs, so a blank or rejected code
            // still overwrites it. MainActivity's drawer header shows this key.
            SPUser.setString(this, "empId", findViewById<EditText>(R.id.etLoginEmpCode).text.toString())
            if (isValid()) {
                val params = HashMap<String,String>()
                try {
                    params["Empcode"] =  findViewById<EditText>(R.id.etLoginEmpCode).text.toString()
                    params["Password"] = findViewById<EditText>(R.id.etLoginPassword).text.toString()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The callback below runs only after the request completes, so the fields are read
                // once, at click time, and later edits do not affect this request.
                val httpClient = CustomHttpClient(this)
                httpClient.executeHttp(
                    WebUrl.LOGIN,
                    params,
                    Common.getProgressDialog(this),
                    object : CustomHttpClient.OnAPIResponse {
                        override fun onAPIResponse(result: String?) {
                            try {
                                val jsonResponse = JSONObject(result)
                                // The !! turns a missing result object into a
                                // NullPointerException. The outer catch only prints it, so the
                                // user gets no message in that case.
                                val response =   jsonResponse.optJSONObject("AuthenticateMobUserResult")!!
                                if(response.optBoolean("messagecode")){
                                    val users = response.optJSONArray("LstUserdetails")!!
                                    // optJSONObject(0) returns null for an empty user list. The
                                    // optLong call below then throws and lands in the same silent
                                    // catch.
                                    val user = users.optJSONObject(0)

                                    // optLong falls back to 0 when UserId is absent or not
                                    // numeric, so 0 means no usable user, e.g. {"UserId":""} takes
                                    // the else branch.
                                    if(user.optLong("UserId") != 0L){
                                        SPUser.setUserId(this@LoginActivity,user.optLong("UserId"))
                                        SPUser.setUserRole(this@LoginActivity,user.optInt("UserRoleId"))
                                        SPUser.setString(this@LoginActivity,"email", user.optString("EmailId"))
                                        SPUser.setString(this@LoginActivity,"name", user.optString("FirstName"))
                                        SPUser.setString(this@LoginActivity,"EmpId", user.optString("EmpId"))
                                        SPUser.setString(this@LoginActivity,"UserId", user.optString("UserId"))

                                        // The logged-in flag is set only after every profile field
                                        // is stored. Finishing afterwards removes this screen, so
                                        // Back from MainActivity does not return to the login
                                        // form.
                                        SPUser.setUserLogin(this@LoginActivity,true)
                                        startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                                        finish()
                                    } else {
                                        Common.show(this@LoginActivity,"Unable to find user info, Please contact admin")
                                    }
                                } else{
                                    Common.show(this@LoginActivity,response.optString("messagestatus"))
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
        }
    }

    /**
     * The fields are checked in order and only the first empty one is reported; with both blank,
     * only the employee-code message appears. Text is not trimmed, so a single space passes.
     */
    private fun isValid() : Boolean
    {
        if (findViewById<EditText>(R.id.etLoginEmpCode).text.toString().isEmpty())
        {
            Common.show(this,"Please enter employee code")
            return false
        }
        else if (findViewById<EditText>(R.id.etLoginPassword).text.toString().isEmpty())
        {
            Common.show(this,"Please enter password")
            return false
        }
        return true
    }
}
