// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf, not served by
// Maven Central): its OkHttp wrapper. Runs the call and returns its response; measures nothing.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Lacks the Firebase wrapper's enqueue.
 */
public final class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
