/* Part of the Fast Android Networking stand-in (see AndroidNetworking). */
package com.androidnetworking.error;

/**
 * A failed request: either the server answered with an error status, whose body is the error
 * body, or no answer came at all, and the error body is null.
 */
public class ANError extends Exception {

    private final int errorCode;
    private final String errorBody;

    public ANError(int errorCode, String errorBody) {
        super("HTTP " + errorCode);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
    }

    public ANError(Throwable cause) {
        super(cause);
        this.errorCode = 0;
        this.errorBody = null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }
}
