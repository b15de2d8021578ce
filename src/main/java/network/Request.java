/*
 * Runs a GET on its own thread and reports the result to a JSONObjectRequestListener on the main
 * thread: either the parsed JSON object or an ANError. The URL comes from the RequestBuilder, and
 * each fetch call starts a new thread.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * A GET whose reply is a JSON object. fetch runs it on a background thread and tells the listener
 * on the main thread: onResponse with the parsed body for a success status, else onError.
 */
public class Request {
    /**
     * One client is shared by all instances, so the requests reuse its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public final RequestBuilder builder;

    public Request(RequestBuilder builder) {
        this.builder = builder;
    }

    public void fetch(final JSONObjectRequestListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                ANError error = null;
                try {
                    okhttp3.Request request = new okhttp3.Request.Builder().url(builder.url).get().build();
                    try (Response response = CLIENT.newCall(request).execute()) {
                        // The body is read before the status is checked, so error bodies are kept
                        // too; a missing body becomes "".
                        String body = response.body() == null ? "" : response.body().string();
                        if (response.isSuccessful()) {
                            try {
                                // A success body that is not a JSON object becomes an ANError with
                                // the detail "parseError" and the raw body attached.
                                json = new JSONObject(body);
                            } catch (Exception e) {
                                error = new ANError(e);
                                error.setErrorDetail("parseError");
                                error.setErrorBody(body);
                            }
                        } else {
                            // An error status keeps the response and its body in the ANError.
                            error = new ANError(response);
                            error.setErrorBody(body);
                        }
                    }
                } catch (Exception e) {
                    // Covers a failed connection and a URL that OkHttp rejects.
                    error = new ANError(e);
                }
                final JSONObject result = json;
                final ANError failure = error;
                // Exactly one of onResponse and onError is called, always on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            listener.onResponse(result);
                        } else {
                            listener.onError(failure);
                        }
                    }
                });
            }
        }).start();
    }
}
