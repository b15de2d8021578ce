/*
 * A single shared, stateless ValueCallback that only logs the string value it receives.
 */
package app.download;

import android.webkit.ValueCallback;
import android.util.Log;


public final class LogValueCallback implements ValueCallback {
    public static final LogValueCallback instance = new LogValueCallback();

    @Override
    public final void onReceiveValue(Object value) {
        Log.e("workkkk0", "binding.progressBar reciveing data3 " + (String) value);
    }
}
