/*
 * Handles taps on download buttons in three ways chosen by kind. Kinds 0 and 1 dismiss a dialog,
 * read stored Instagram login data and ask MainActivity to fetch the linked post. They send a
 * session cookie when a usable user id is stored and no cookie otherwise; kind 0 calls the _old
 * fetch methods and kind 1 calls the others. Any other kind removes a floating overlay, downloads
 * a URL with an extension picked from its MIME type, and closes DownloadVideosMain's dialog.
 */
package app.download;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.ViewManager;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.activities.MainActivity;
import com.androoapps.snaploder.models.instawithlogin.ModelInstagramPref;
import com.androoapps.snaploder.webservices.DownloadVideosMain;

import app.net.MediaUtils;
import app.net.PrefReader;
import app.util.Downloader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

// kind: 0=MainActivity Instagram old, 1=MainActivity Instagram, other=DownloadVideosMain
public final class DownloadClickListener implements View.OnClickListener {

    /**
     * The meaning of each field depends on kind. For 0 and 1 they hold a Dialog, a MainActivity
     * and a Ref.ObjectRef of the link. Otherwise they hold a MIME type string, a URL and a base file
     * name.
     */
    public final Object dialogOrType;
    public final Object ownerOrUrl;
    public final Object linkOrName;
    /**
     * Any value other than 0 and 1 selects the direct download branch.
     */
    public final int kind;



    /**
     * Performs no checks; the types are only verified by the casts in onClick.
     */
    public DownloadClickListener(Object dialogOrType, Object ownerOrUrl, Object linkOrName, int kind) {
        this.kind = kind;
        this.dialogOrType = dialogOrType;
        this.ownerOrUrl = ownerOrUrl;
        this.linkOrName = linkOrName;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Dialog dialog = (Dialog) dialogOrType;
                MainActivity mainActivity = (MainActivity) ownerOrUrl;
                Ref.ObjectRef urlRef = (Ref.ObjectRef) linkOrName;

                String str = MainActivity.TAG;

                // Kotlin's checks throw NullPointerException naming the argument if any of the
                // three is null, before the dialog is dismissed.
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(urlRef, "$urlwithoutlettersqp");

                // The dialog is dismissed before the fetch, so it stays closed even when the fetch
                // throws.
                dialog.dismiss();
                try {
                    System.err.println("workkkkkkkkk 4");
                    ModelInstagramPref prefInsta = new PrefReader(mainActivity).read();

                    // A user id counts as usable only when it is non-null, not the "oopsDintWork"
                    // marker and not empty; a missing preference record also takes the no-login
                    // path.
                    if (prefInsta != null && prefInsta.getPREFERENCE_USERID() != null && !Intrinsics.areEqual(prefInsta.getPREFERENCE_USERID(), "oopsDintWork") && !Intrinsics.areEqual(prefInsta.getPREFERENCE_USERID(), "")) {

                        System.err.println("workkkkkkkkk 4.7");

                        // The cookie joins both stored values, so user id 42 and session s1 give
                        // "ds_user_id=42; sessionid=s1".
                        mainActivity.downloadInstagramImageOrVideodata_old_withlogin((String) urlRef.element, "ds_user_id=" + prefInsta.getPREFERENCE_USERID() + "; sessionid=" + prefInsta.getPREFERENCE_SESSIONID());

                    } else {

                        System.err.println("workkkkkkkkk 4.8");

                        // The no-login call passes an empty string in the cookie slot.
                        mainActivity.downloadInstagramImageOrVideodata_old((String) urlRef.element, "");

                    }


                } catch (Exception e) {

                    // A null progressDialog makes throwUninitializedPropertyAccessException throw.
                    // The inner catch only prints that exception, so the error toast below still
                    // shows.
                    try {
                        Dialog dialog2 = mainActivity.progressDialog;
                        if (dialog2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("progressDralogGenaratinglink");
                            throw null;
                        }
                        dialog2.dismiss();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    System.err.println("workkkkkkkkk 5");
                    e.printStackTrace();
                    MediaUtils.showToast(mainActivity, mainActivity.getString(R.string.error_occ));
                }
                return;
            }
            // Same as kind 0 except for the fetch methods it calls and the log text.
            case 1: {
                Dialog dialog = (Dialog) dialogOrType;
                MainActivity mainActivity = (MainActivity) ownerOrUrl;
                Ref.ObjectRef urlRef = (Ref.ObjectRef) linkOrName;

                String str = MainActivity.TAG;

                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(urlRef, "$urlwithoutlettersqp");

                dialog.dismiss();
                try {
                    System.err.println("workkkkkkkkk 4");
                    ModelInstagramPref prefInsta = new PrefReader(mainActivity).read();

                    if (prefInsta != null && prefInsta.getPREFERENCE_USERID() != null && !Intrinsics.areEqual(prefInsta.getPREFERENCE_USERID(), "oopsDintWork") && !Intrinsics.areEqual(prefInsta.getPREFERENCE_USERID(), "")) {

                        System.err.println("workkkkkkkkk m2 5.2");

                        mainActivity.downloadInstagramImageOrVideodata_withlogin((String) urlRef.element, "ds_user_id=" + prefInsta.getPREFERENCE_USERID() + "; sessionid=" + prefInsta.getPREFERENCE_SESSIONID());

                    } else {

                        System.err.println("workkkkkkkkk 4.5");

                        mainActivity.downloadInstagramImageOrVideodata((String) urlRef.element, "");

                    }


                } catch (Exception e) {

                    try {
                        Dialog dialog2 = mainActivity.progressDialog;
                        if (dialog2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("progressDralogGenaratinglink");
                            throw null;
                        }
                        dialog2.dismiss();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    System.err.println("workkkkkkkkk 5.1");
                    e.printStackTrace();
                    MediaUtils.showToast(mainActivity, mainActivity.getString(R.string.error_occ));
                }
                return;
            }
            default: {
                String type = (String) dialogOrType;
                String url = (String) ownerOrUrl;
                String filename = (String) linkOrName;

                // The overlay is removed only when DownloadVideosMain has a window manager. A
                // failed removeView is logged and the download still goes ahead.
                ViewManager windowManager = DownloadVideosMain.windowManager;
                if (windowManager != null) {
                    try {
                        windowManager.removeView(DownloadVideosMain.overlayView);
                    } catch (Exception e2) {
                        Log.i("LOGClipboard111111", "error is " + e2.getMessage());
                    }
                }
                // Only the exact type "audio/mp4" gets .mp3, and every other type gets .mp4. The
                // type is also appended to the base name after an underscore.
                if (type.equals("audio/mp4")) {
                    Downloader.download(DownloadVideosMain.context, url, filename + "_" + type, ".mp3");
                } else {
                    Downloader.download(DownloadVideosMain.context, url, filename + "_" + type, ".mp4");
                }
                DownloadVideosMain.downloadDialog.dismiss();
                return;
            }
        }
    }
}
