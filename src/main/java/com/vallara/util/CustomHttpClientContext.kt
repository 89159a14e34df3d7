/*
 * Sends HTTP requests through AndroidNetworking and reports each outcome to the caller's callbacks
 * as a string. executeHttp handles GET and POST, and puts the parameters in the URL's query
 * string. executeMultipartHttp uploads form fields and files. Both show the optional progress
 * dialog first, and their branches end in showToastAndSuccess or showToastAndFailure, which cancel
 * that dialog before calling OnAPIResponse or OnFailure. Failures with no usable body give
 * OnFailure a small JSON string with messagecode false and a messagestatus text, so callers can
 * parse them the same way.
 */
package com.vallara.util

import android.app.ProgressDialog
import android.content.Context
import android.widget.Toast
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.gson.Gson
import org.json.JSONObject
import java.io.File
import java.net.URLEncoder

class CustomHttpClientContext(private val context: Context) {

    /**
     * Receives the raw response body on success; in the GET branch the body has already been
     * checked to parse as a JSON object.
     */
    interface OnAPIResponse {
        fun onAPIResponse(response: String)
    }

    /**
     * Receives either the JSON failure string built here or the raw text, for a GET body that
     * isn't a JSON object; it receives null for a null response.
     */
    interface OnFailure {
        fun onFailure(string: String?)
    }

    enum class Method {
        GET, POST
    }

    /**
     * Queues one request and returns before the response arrives; the listener fires later. Each
     * call reaches onAPIResponse or failure at most once, and either callback may be null.
     */
    fun executeHttp(url: String, parameters: HashMap<String, String>, progress: ProgressDialog?, onAPIResponse: OnAPIResponse?, failure: OnFailure?, type: Method) {
        progress?.show()
        try {
            if (NetworkConnection.isOnline(context)) {
                if (type == Method.POST) {
                    // Only values are URL-encoded, so parameters {"id" to "a b"} give url +
                    // "?id=a+b". An empty map leaves a trailing "?".
                    val api =
                            url + "?" + toStringParam(
                                    parameters
                            )
                    AndroidNetworking.post(api)
                            .setPriority(Priority.MEDIUM)
                            .build()
                            .getAsString(object : StringRequestListener {
                                override fun onResponse(response: String?) {
                                    if (response != null) {
                                        println("From API " + api + " with Parameters: " + Gson().toJson(
                                            parameters
                                        ) + " Response: " + response)
                                        // POST bodies are passed on without the JSON check that
                                        // the GET branch makes; the empty message means no toast
                                        // is shown.
                                        showToastAndSuccess("", onAPIResponse, response, progress)
                                    } else {
                                        showToastAndFailure("Network Error", failure, response, progress)
                                    }
                                }

                                override fun onError(anError: ANError) {
                                    println(anError.errorBody)
                                    println(
                                            "From API $url" + " with Parameters: " + Gson().toJson(parameters) + " Response: " + anError.errorBody
                                    )
                                    // Quotes the server's error body into
                                    // messagecode/messagestatus JSON, so an error body of Bad "x"
                                    // becomes {"messagecode": false,"messagestatus":"Bad \"x\""};
                                    // the toast shows the ANError's own text.
                                    showToastAndFailure(
                                            anError.toString(),
                                            failure,
                                            "{\"messagecode\": false,\"messagestatus\":" + JSONObject.quote(anError.errorBody) + "}",
                                            progress
                                    )
                                }
                            })
                } else if (type == Method.GET) {
                    val api =
                            url + "?" + toStringParam(
                                    parameters
                            )
                    AndroidNetworking.get(api)
                            .setPriority(Priority.MEDIUM)
                            .build()
                            .getAsString(object : StringRequestListener {
                                override fun onResponse(response: String?) {
                                    if (response != null) {
                                        println("From API $api Response: $response")
                                        try {
                                            // only checks that the response is valid JSON
                                            JSONObject(response)
                                            showToastAndSuccess("", onAPIResponse, response, progress)
                                        } catch (e: java.lang.Exception) {
                                            e.printStackTrace()
                                            // A body that doesn't parse as a JSON object goes to
                                            // failure as raw text, with no toast because the
                                            // message is empty.
                                            showToastAndFailure("", failure, response, progress)
                                        }
                                    } else {
                                        showToastAndFailure("Network Error", failure, response, progress)
                                    }
                                }

                                override fun onError(anError: ANError) {
                                    println(anError.errorBody)
                                    println(
                                            "From API $api Response: ${anError.errorBody}"
                                    )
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
                // When offline, no request is made, and the same failure shape is built locally so
                // callers parse it as they would a server error.
                showToastAndFailure(
                        "Please provide internet",
                        failure,
                        "{\"messagecode\":false,\"messagestatus\":\"Please provide internet\"}",
                        progress
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // Catches only exceptions thrown while the request is set up; the listener runs later,
            // outside this try.
            showToastAndFailure(
                    e.message ?: "Something went wrong",
                    failure,
                    "{\"messagecode\": false,\"messagestatus\":\"Something went wrong\"}",
                    progress
            )
        }
    }

    /**
     * Joins key=value pairs with & in the HashMap's iteration order, which need not match
     * insertion order; an empty map gives "".
     */
    private fun toStringParam(parameters: HashMap<String, String>): String {
        val tmp: MutableList<String> = ArrayList()
        for ((key, value) in parameters) {
            tmp.add(key + "=" + URLEncoder.encode(value))
        }
        return tmp.joinToString("&")
    }

    private fun toJson(postParameters: HashMap<String, String>): String {
        return Gson().toJson(postParameters)
    }

    /**
     * Cancels the dialog first, so it is already gone when the caller's handler runs.
     */
    internal fun showToastAndSuccess(message: String, onAPIResponse: OnAPIResponse?, result: String, progressDialog: ProgressDialog?) {
        progressDialog?.cancel()
        onAPIResponse?.onAPIResponse(result)
    }

    private fun showToast(message: String, progressDialog: ProgressDialog?) {
        progressDialog?.cancel()
        if (message.isNotEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Shared end of the failure branches: it cancels the dialog, shows a long toast only for a
     * non-empty message, then passes result, which may be null, to failure.
     */
    internal fun showToastAndFailure(message: String, failure: OnFailure?, result: String?, progressDialog: ProgressDialog?) {
        progressDialog?.cancel()
        if (message.isNotEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
        failure?.onFailure(result)
    }

    private fun showToastAndNoInternet(message: String, failure: OnFailure?, result: String?, progressDialog: ProgressDialog?) {
        progressDialog?.cancel()
        if (message.isNotEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
        failure?.onFailure(result)
    }

    /**
     * Sends one multipart upload: each postParameters entry becomes a form field, and each
     * postFileParameters value is taken as a file path and attached under its key. It shares the
     * offline check, callbacks and failure JSON with executeHttp, but uses HIGH priority and skips
     * the JSON check.
     */
    fun executeMultipartHttp(strUrl: String, postParameters: HashMap<String, String>, postFileParameters: HashMap<String, String> = hashMapOf(), progress: ProgressDialog?, onAPIResponse: OnAPIResponse?, failure: OnFailure?) {
        progress?.show()
        try {
            if (NetworkConnection.isOnline(context)) {
                val builder = AndroidNetworking.upload(strUrl)
                // Every upload carries this same tag, and AndroidNetworking can cancel requests by
                // tag.
                builder.setTag("UPLOADING")
                for (x in postParameters) {
                    builder.addMultipartParameter(x.key, x.value)
                }
                for (x in postFileParameters) {
                    // File(path) doesn't check that the file exists.
                    builder.addMultipartFile(x.key, File(x.value))
                }
                builder.setPriority(Priority.HIGH)
                builder.build().getAsString(object : StringRequestListener {
                    // The response parameter is declared non-null here, so unlike executeHttp's
                    // listeners there is no null branch.
                    override fun onResponse(response: String) {
                        println("From API $strUrl" + " with Parameters: " + Gson().toJson(postParameters) + " Response: " + response)
                        showToastAndSuccess("", onAPIResponse, response, progress)
                    }

                    override fun onError(anError: ANError) {
                        println(anError.errorBody)
                        println("From API $strUrl" + " with Parameters: " + Gson().toJson(postParameters) + " Response: " + anError.errorBody)
                        showToastAndFailure(anError.toString(), failure, "{\"messagecode\": false,\"messagestatus\":" + JSONObject.quote(anError.errorBody) + "}", progress)
                    }
                })
            } else {
                showToastAndFailure("Please provide internet", failure, "{\"messagecode\":false,\"messagestatus\":\"Please provide internet\"}", progress)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            showToastAndFailure(e.message ?: "Something went wrong", failure, "{\"messagecode\": false,\"messagestatus\":\"Something went wrong\"}", progress)
        }
    }
}
