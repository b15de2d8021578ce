/*
 * Holds two helpers. One is a ValueCallback that writes each script result to the debug log,
 * tagged with its kind. The other is a static decoder for the JSON-quoted strings that
 * evaluateJavascript returns.
 */
package app.download;

import android.util.Log;
import android.webkit.ValueCallback;

import org.json.JSONException;
import org.json.JSONTokener;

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

    /**
     * evaluateJavascript answers in JSON: a string result comes quoted and escaped
     * ("\"https://…\""). Gives the string itself; any other answer ("null", a number) as it is.
     */
    public static String text(Object value) {
        // value must be a String or null; any other type throws here, outside the try.
        String answer = (String) value;
        if (answer != null && answer.startsWith("\"")) {
            try {
                // For example, the answer "\"a\\/b\"" decodes to a/b.
                return (String) new JSONTokener(answer).nextValue();
            } catch (JSONException | ClassCastException e) {
                // A malformed quoted answer such as "\"abc" is returned undecoded.
                return answer;
            }
        }
        return answer;
    }
}
