package app.dialog;

import android.content.Context;

/** The same builder under the name FragmentRunnable uses. */
public class AlertDialogBuilder extends DialogBuilder {

    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
