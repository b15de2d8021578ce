/*
 * Base contract for activity results with untyped input and output. Subclasses build the Intent
 * and parse the result, while getSynchronousResult by default checks the context and returns null,
 * meaning no result is available without launching.
 */
package contract;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public abstract class ActivityResultContract extends androidx.activity.result.contract.ActivityResultContract<Object, Object> {
    public abstract Object parseResult(int i, Intent intent);

    public SynchronousResult getSynchronousResult(Context context, Object obj) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    public abstract Intent createIntent(Context context, Object obj);
}
