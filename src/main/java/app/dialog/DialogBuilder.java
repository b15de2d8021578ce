package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

/** Builds an {@link AppAlertDialog} from the message, cancelable flag and buttons set on it. */
public class DialogBuilder {
    public final Context context;
    public final Params params = new Params();

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveText = text;
        params.positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.negativeText = text;
        params.negativeListener = listener;
        return this;
    }

    public AppAlertDialog create() {
        AppAlertDialog dialog = new AppAlertDialog(context);
        if (params.message != null) {
            dialog.setMessage(params.message);
        }
        dialog.setCancelable(params.cancelable);
        if (params.positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveText, params.positiveListener);
        }
        if (params.negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeText, params.negativeListener);
        }
        return dialog;
    }

    /** What create() applies. */
    public static final class Params {
        public CharSequence message;
        public boolean cancelable = true;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;
    }
}
