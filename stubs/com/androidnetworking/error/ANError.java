// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking, not served by
// Maven Central): the error handed to a request listener. errorCode is the HTTP status (0 when no
// response came), errorBody the response body, errorDetail what went wrong.
package com.androidnetworking.error;

import okhttp3.Response;

public class ANError extends Exception {
    /** errorDetail of a request that got no response. */
    private static final String CONNECTION_ERROR = "connectionError";
    /** errorDetail of a response whose status is not a success. */
    private static final String RESPONSE_FROM_SERVER_ERROR = "responseFromServerError";

    /**
     * Unlike the library's ANError, this stub has no getters, so these fields can be set but not
     * read back.
     */
    private int errorCode;
    private String errorBody;
    private String errorDetail;
    private Response response;

    public ANError(Throwable throwable) {
        super(throwable);
        this.errorDetail = CONNECTION_ERROR;
    }

    /** A response that is not a success; the caller sets the body it has read. */
    public ANError(Response response) {
        this.response = response;
        this.errorCode = response.code();
        this.errorDetail = RESPONSE_FROM_SERVER_ERROR;
    }

    public void setErrorBody(String errorBody) {
        this.errorBody = errorBody;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }
}
