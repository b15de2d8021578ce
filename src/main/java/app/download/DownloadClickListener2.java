/*
 * Click handler for a dialog button. It closes the dialog and starts downloading a media link
 * through the activity, choosing the route by whether a usable login user ID is stored. Without
 * one, mode 0 fetches the URL directly on the activity, and any other mode starts a
 * LinkDownloadThread in HTML mode. With one, the holder's current text is sent along with a cookie
 * string built from the stored user and session IDs. Any exception closes the activity's progress
 * dialog and shows an error toast.
 */
package app.download;

import android.app.Dialog;
import android.view.View;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.activities.MainActivity;
import com.androoapps.snaploder.models.instawithlogin.ModelInstagramPref;

import kotlin.jvm.internal.Ref;

import app.net.PrefReader;
import app.net.MediaUtils;

public final class DownloadClickListener2 implements View.OnClickListener {
    /**
     * Consulted only on the no-login path.
     */
    public final int mode;
    public final Dialog dialog;
    public final MainActivity activity;
    /**
     * Read at click time, so it sees whatever value was stored after this listener was built.
     */
    public final Ref.ObjectRef<String> urlHolder;
    /**
     * Used only on the no-login path.
     */
    public final String url;

    public DownloadClickListener2(
            Dialog dialog,
            MainActivity activity,
            Ref.ObjectRef<String> urlHolder,
            String url,
            int mode
    ) {
        this.mode = mode;
        this.dialog = dialog;
        this.activity = activity;
        this.urlHolder = urlHolder;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        // Dismissed first, so the dialog closes even if the download path throws.
        dialog.dismiss();

        try {
            System.err.println("workkkkkkkkk 4 ");
            ModelInstagramPref pref = new PrefReader(activity).getInstagramPref();
            // A null preference object, a null ID, the literal "oopsDintWork" or an empty ID all
            // count as not logged in.
            if (pref == null
                    || pref.getPREFERENCE_USERID() == null
                    || kotlin.jvm.internal.Intrinsics.areEqual(pref.getPREFERENCE_USERID(), "oopsDintWork")
                    || kotlin.jvm.internal.Intrinsics.areEqual(pref.getPREFERENCE_USERID(), "")) {
                // Without a stored login, mode 0 downloads directly and other modes use a background task
                if (mode == 0) {
                    activity.downloadInstagramImageOrVideoResponseOkhttp(url);
                } else {
                    new LinkDownloadThread(url, activity, activity, LinkDownloadThread.MODE_HTML).start();
                    System.err.println("workkkkkkkkk 4 " + url);
                }
            } else {
                System.err.println(
                        "workkkkkkkkk 476 " + urlHolder.element +
                                "____ds_user_id=" + pref.getPREFERENCE_USERID() +
                                "; sessionid=<hidden>"
                );
                // Uses the holder's element, not the url field.
                String data = urlHolder.element;
                StringBuilder sb = new StringBuilder();
                // User ID 123 and session abc give "ds_user_id=123; sessionid=abc".
                sb.append("ds_user_id=")
                        .append(pref.getPREFERENCE_USERID())
                        .append("; sessionid=")
                        .append(pref.getPREFERENCE_SESSIONID());
                activity.downloadInstagramImageOrVideodata_withlogin(data, sb.toString());
            }
        } catch (Exception e) {
            try {
                // If progressDialog is null, the thrown exception is caught just below and
                // printed, so the error toast still appears.
                Dialog dialog = activity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(
                            "progressDralogGenaratinglink"
                    );
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            System.err.println("workkkkkkkkk 5");
            e.printStackTrace();

            MainActivity mainActivity = activity;
            MediaUtils.showToast(mainActivity, mainActivity.getString(R.string.error_occ));
        }
    }
}
