/*
 * Checks CustomHttpClient and CustomHttpClientContext against the Backend rule's server from a
 * LoginActivity. The call helper sends one request with AgencyId 2 and records which callback
 * fired, with a "success: " or "failure: " prefix. It runs the main looper until a callback fires.
 * The tests expect GET to pass on only JSON-object answers while POST passes on any body, HTTP
 * error bodies to arrive whole in the failure message with an "ANError" toast, and the client to
 * fail with a fixed JSON message and a toast when offline.
 */
package com.vallara.util

import android.content.Context
import android.net.ConnectivityManager
import com.vallara.Backend
import com.vallara.LoginActivity
import com.vallara.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CustomHttpClientTest {

    @get:Rule
    val backend = Backend()

    /**
     * Built when JUnit constructs the test instance, which happens before the Backend rule starts
     * its server and sets vallara.server.
     */
    private val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /** The answer a call hands on: "success: ..." or "failure: ...". */
    private fun call(url: String, method: CustomHttpClient.Method): String {
        var answer: String? = null
        CustomHttpClient(activity).executeHttp(url, hashMapOf("AgencyId" to "2"), null,
                object : CustomHttpClient.OnAPIResponse {
                    override fun onAPIResponse(response: String?) {
                        answer = "success: $response"
                    }
                }, object : CustomHttpClient.OnFailure {
            override fun onFailure(string: String?) {
                answer = "failure: $string"
            }
        }, method)
        // waitFor throws after 15 seconds if neither callback fires.
        TestSupport.waitFor { answer != null }
        return answer!!
    }

    @Test
    fun getHandsOnJsonObjectsOnlyAndPostAnyAnswer() {
        // The units answer must start with the GetUnitListResult array and include a known unit
        // name.
        val units = call(WebUrl.GET_UNITS, CustomHttpClient.Method.GET)
        assertTrue(units.startsWith("success: {\"GetUnitListResult\":[{") && units.contains("\"Harbour Gate\""))
        // A photo is no JSON: GET hands it to the failure callback, POST to the success one.
        assertTrue(call(WebUrl.ATTEN_IMAGE + "in.png", CustomHttpClient.Method.GET).matches(Regex("failure: .PNG.*", RegexOption.DOT_MATCHES_ALL)))
        assertTrue(call(WebUrl.ATTEN_IMAGE + "in.png", CustomHttpClient.Method.POST).matches(Regex("success: .PNG.*", RegexOption.DOT_MATCHES_ALL)))
    }

    @Test
    fun anErrorAnswerBecomesAFailureMessage() {
        // An unknown method must fail with the server's error body as it was sent.
        assertEquals("failure: {\"messagecode\": false,\"messagestatus\":\"No method GetNothing\"}",
                call(WebUrl.BASE_URL + "GetNothing", CustomHttpClient.Method.GET))
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ANError"))

        // An error body in JSON stays whole inside the failure message, from either client.
        val report = JSONObject(call(WebUrl.GET_EMP_REPORT, CustomHttpClient.Method.GET).removePrefix("failure: "))
        // The failure's messagestatus is itself a JSON string, so it is parsed a second time to
        // reach messagecode.
        assertFalse(JSONObject(report.getString("messagestatus")).getBoolean("messagecode"))
        var failure: String? = null
        // No success callback is given, so only the failure path of the POST is observed.
        CustomHttpClientContext(activity).executeHttp(WebUrl.GET_EMP_REPORT, HashMap(), null, null,
                object : CustomHttpClientContext.OnFailure {
                    override fun onFailure(string: String?) {
                        failure = string
                    }
                }, CustomHttpClientContext.Method.POST)
        TestSupport.waitFor { failure != null }
        assertFalse(JSONObject(JSONObject(failure!!).getString("messagestatus")).getBoolean("messagecode"))
    }

    @Test
    fun offlineNothingIsAsked() {
        shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        // With no active network, the failure carries this fixed JSON, and its message is also
        // shown as a toast.
        assertEquals("failure: {\"messagecode\":false,\"messagestatus\":\"Please provide internet\"}",
                call(WebUrl.GET_UNITS, CustomHttpClient.Method.GET))
        assertEquals("Please provide internet", ShadowToast.getTextOfLatestToast())
    }
}
