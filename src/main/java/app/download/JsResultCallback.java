package app.download;

import android.util.Log;
import android.webkit.ValueCallback;

/**
 * Result of a "fill in the link and press the button" script; only logged.
 */
public final class JsResultCallback implements ValueCallback<String> {
    public final Object owner;
    public final int kind;

    public JsResultCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onReceiveValue(String value) {
        Log.d("JsResultCallback", kind + ": " + value);
    }
}
