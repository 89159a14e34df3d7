/*
 * Stand-in for Fast Android Networking (com.androidnetworking), which no registry here serves:
 * only the members that the app calls. Requests go out through the platform's HttpURLConnection
 * on a background thread, and their answers come back on the main thread.
 */
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public final class AndroidNetworking {

    private AndroidNetworking() {
    }

    public static ANRequest.Builder get(String url) {
        return new ANRequest.Builder("GET", url, false);
    }

    public static ANRequest.Builder post(String url) {
        return new ANRequest.Builder("POST", url, false);
    }

    /** A multipart/form-data POST. */
    public static ANRequest.Builder upload(String url) {
        return new ANRequest.Builder("POST", url, true);
    }
}
