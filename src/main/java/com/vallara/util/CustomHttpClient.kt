/*
 * Wraps AndroidNetworking calls for one Activity and reports each outcome through caller-supplied
 * callbacks. Each request shows the optional ProgressDialog, checks connectivity with
 * NetworkConnection.isOnline, and then either sends the request or fails straight away.
 * executeHttp encodes a parameter map into the URL query string for both GET and POST, while
 * executeMultipartHttp posts one file read from a path. Outcomes pass through showToastAndSuccess
 * or showToastAndFailure, which cancel the dialog before calling back. Failure callbacks receive a
 * JSON string with messagecode false and a messagestatus text, so callers can parse failures with
 * the same code they use for API replies.
 */
package com.vallara.util

import android.app.Activity
import android.app.ProgressDialog
import android.widget.Toast
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.gson.Gson
import org.json.JSONObject
import java.io.File
import java.net.URLEncoder

class CustomHttpClient {

    /**
     * Used both as the connectivity-check argument and as the Toast context, so toasts appear on
     * this Activity for as long as the client is used.
     */
    private val activity: Activity

    constructor(activity: Activity) {
        this.activity = activity
    }

    /**
     * Receives the raw response body text exactly as the server sent it.
     */
    interface OnAPIResponse {
        fun onAPIResponse(response: String?)
    }

    /**
     * Receives either a raw server body or a JSON string built here with messagecode false.
     */
    interface OnFailure {
        fun onFailure(string: String?)
    }

    enum class Method {
        GET, POST
    }

    /**
     * Dispatches on type; a Method other than GET or POST cannot exist, so one branch always runs
     * when online. The dialog is shown before the connectivity check, so the offline path must
     * also cancel it.
     */
    fun executeHttp(url: String, parameters: HashMap<String, String>, progress: ProgressDialog?, onAPIResponse: OnAPIResponse?, failure: OnFailure?, type: CustomHttpClient.Method) {
        if (progress != null)
            progress.show()
        try {
            if (NetworkConnection.isOnline(activity)) {
                if (type == CustomHttpClient.Method.POST) {
                    val strUrl = "$url?${toStringParam(parameters)}"
                    AndroidNetworking.post(strUrl)
                            .setPriority(Priority.MEDIUM)
                            .build()
                            .getAsString(object : StringRequestListener {

                                override fun onResponse(response: String?) {

                                    if (response != null) {
                                        // Logs the full URL, the parameters as JSON and the body
                                        // to standard output.
                                        println("From API $strUrl" + " with Parameters: " + Gson().toJson(parameters) + " Response: " + response)
                                        showToastAndSuccess(
                                                "",
                                                onAPIResponse,
                                                response,
                                                progress
                                        )
                                    } else
                                        showToastAndFailure(
                                                "Network Error",
                                                failure,
                                                response,
                                                progress
                                        )
                                }

                                // Server error statuses and transport failures land here; the
                                // toast shows anError.toString() while the callback gets the error
                                // body wrapped in JSON.
                                override fun onError(anError: ANError) {
                                    println(anError.errorBody)
                                    println("From API $url" + " with Parameters: " + Gson().toJson(parameters) + " Response: " + anError.errorBody)
                                    showToastAndFailure(
                                            anError.toString(),
                                            failure,
                                            "{\"messagecode\": false,\"messagestatus\":" + JSONObject.quote(anError.errorBody) + "}",
                                            progress
                                    )
                                }
                            })
                } else if (type == CustomHttpClient.Method.GET) {
                    val strUrl = "$url?${toStringParam(parameters)}"
                    AndroidNetworking.get(strUrl)
                            .setPriority(Priority.MEDIUM)
                            .build()
                            .getAsString(object : StringRequestListener {

                                override fun onResponse(response: String?) {

                                    if (response != null) {
                                        println("From API $strUrl" + " Response: " + response)
                                        // Unlike the POST branch, GET checks that the body parses
                                        // as JSON before it counts as success.
                                        try {
                                            // Only a parseable JSON response counts as success
                                            JSONObject(response)
                                            showToastAndSuccess(
                                                    "",
                                                    onAPIResponse,
                                                    response,
                                                    progress
                                            )
                                        } catch (e: Exception) {
                                            // A body that is not JSON is passed raw to the failure
                                            // callback; the empty message means no toast is shown.
                                            e.printStackTrace()
                                            showToastAndFailure(
                                                    "",
                                                    failure,
                                                    response,
                                                    progress
                                            )
                                        }
                                    } else
                                        showToastAndFailure(
                                                "Network Error",
                                                failure,
                                                response,
                                                progress
                                        )
                                }

                                override fun onError(anError: ANError) {
                                    println(anError.errorBody)
                                    println("From API $strUrl" + " Response: " + anError.errorBody)
                                    showToastAndFailure(
                                            anError.toString(),
                                            failure,
                                            "{\"messagecode\": false,\"messagestatus\":" + JSONObject.quote(anError.errorBody) + "}",
                                            progress
                                    )
                                }
                            })
                }
            } else {
                // No request is sent when offline; the user gets a toast, and the callback gets a
                // canned JSON message.
                showToastAndFailure(
                        "Please provide internet",
                        failure,
                        "{\"messagecode\":false,\"messagestatus\":\"Please provide internet\"}",
                        progress
                )
            }
        } catch (e: Exception) {
            // This catch covers errors raised while checking connectivity or building the request;
            // listener callbacks run later and fall outside it.
            e.printStackTrace()
           // A null exception message falls back to the generic text, so a toast is always shown
           // here.
           showToastAndFailure(
                   e.message ?: "Something went wrong",
                   failure,
                   "{\"messagecode\": false,\"messagestatus\":\"Something went wrong\"}",
                   progress
           )
        }
    }

    /**
     * Builds key=value pairs joined by "&", URL-encoding only the values; keys are inserted as
     * given. HashMap iteration order decides the pair order, e.g. {"a":"1","b":"x y"} may yield
     * a=1&b=x+y or b=x+y&a=1.
     */
    private fun toStringParam(parameters: HashMap<String, String>): String {
        val tmp = java.util.ArrayList<String>()
        for ((key, value) in parameters) {
            tmp.add("$key=${URLEncoder.encode(value)}")
        }
        return tmp.joinToString("&")
    }

    /**
     * Serializes the map to a flat JSON object string with Gson.
     */
    private fun toJson(postParameters: HashMap<String, String>): String {
        return Gson().toJson(postParameters)
    }

    /**
     * Cancels the dialog and then forwards the result; no toast is shown here, whatever message
     * holds.
     */
    internal fun showToastAndSuccess(message: String, onAPIResponse: OnAPIResponse?, result: String?, progress: ProgressDialog?) {
        if (progress != null)
            progress.cancel()
        if (message.isNotEmpty()) {
        }
        if (onAPIResponse != null)
            onAPIResponse.onAPIResponse(result)
    }

    /**
     * Cancels the dialog and shows a long toast for a non-empty message, with no callback.
     */
    private fun showToast(message: String, progress: ProgressDialog?) {
        if (progress != null)
            progress.cancel()
        if (message.isNotEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Order is fixed: cancel the dialog, toast a non-empty message, then call failure, so the
     * dialog is gone before caller code runs.
     */
    internal fun showToastAndFailure(message: String, failure: OnFailure?, result: String?, progress: ProgressDialog?) {
        if (progress != null)
            progress.cancel()
        if (message.isNotEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
        if (failure != null)
            failure.onFailure(result)
    }

    /**
     * Performs the same steps as showToastAndFailure: cancel, optional toast, then the failure
     * callback.
     */
    private fun showToastAndNoInternet(message: String, failure: OnFailure?, result: String?, progress: ProgressDialog?) {
        if (progress != null)
            progress.cancel()
        if (message.isNotEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
        if (failure != null)
            failure.onFailure(result)
    }

    /**
     * postFileParameters is a file path whose contents become the request body; postParameters are
     * only written to the log line. The "UPLOADING" tag lets AndroidNetworking cancel the request
     * by tag, and HIGH priority queues it ahead of the MEDIUM requests from executeHttp.
     */
    fun executeMultipartHttp(strUrl: String, postParameters: HashMap<String, String>, postFileParameters: String = "", progress: ProgressDialog?, onAPIResponse: OnAPIResponse?, failure: OnFailure?) {
        if (progress != null)
            progress.show()
        try {
            if (NetworkConnection.isOnline(activity)) {

                AndroidNetworking.post(strUrl)
                        .addFileBody(File(postFileParameters))
                        .setContentType("application/x-www-form-urlencoded")
                        .setTag("UPLOADING")
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(object : StringRequestListener {

                            // Any body counts as success here, with no JSON check as in the GET
                            // branch.
                            override fun onResponse(response: String) {

                                println("From API $strUrl" + " with Parameters: " + Gson().toJson(postParameters) + " Response: " + response)
                                showToastAndSuccess(
                                        "",
                                        onAPIResponse,
                                        response,
                                        progress
                                )
                            }

                            override fun onError(anError: ANError) {
                                println(anError.errorBody)
                                println("From API $strUrl" + " with Parameters: " + Gson().toJson(postParameters) + " Response: " + anError.errorBody)
                                // Builds the failure the same way as executeHttp: the error text
                                // in a toast and the quoted error body wrapped in JSON for the
                                // callback.
                                showToastAndFailure(
                                        anError.toString(),
                                        failure,
                                        "{\"messagecode\": false,\"messagestatus\":" + JSONObject.quote(anError.errorBody) + "}",
                                        progress
                                )
                            }
                        })
            } else {
                // The offline path matches executeHttp, so callers see the same canned JSON from
                // both entry points.
                showToastAndFailure(
                        "Please provide internet",
                        failure,
                        "{\"messagecode\":false,\"messagestatus\":\"Please provide internet\"}",
                        progress
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A missing or unreadable file path, or any other error raised while building the
            // request, ends here with the generic JSON.
            showToastAndFailure(
                    e.message ?: "Something went wrong",
                    failure,
                    "{\"messagecode\": false,\"messagestatus\":\"Something went wrong\"}",
                    progress
            )
        }
    }
}
