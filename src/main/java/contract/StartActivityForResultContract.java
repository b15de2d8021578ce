/*
 * Contract that launches a caller-built Intent unchanged and wraps the returned result code and
 * data Intent in an ActivityResult without parsing them.
 */
package contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.Intrinsics;

public final class StartActivityForResultContract extends ActivityResultContract {
    @Override
    public final Intent createIntent(Context context, Object obj) {
        Intent intent = (Intent) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "input");
        return intent;
    }

    @Override
    public final Object parseResult(int i, Intent intent) {
        return new ActivityResult(i, intent);
    }
}
