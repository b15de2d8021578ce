/*
 * Carries out one numbered UI step for DownloadMainFragment on whichever thread runs it. The
 * dialog branches first clear the loading state by hiding the optional progress overlay and
 * dismissing the link-generation progress dialog. They then build an AlertDialog whose title and
 * message come from string resources. The positive button hands control to DialogOptionListener,
 * and the negative button uses a shared DialogClickListener constant, so the dialog keeps no state
 * of its own.
 */
package app.ads;

import app.download.DialogClickListener;
import app.download.LinkDownloadThread;

import android.view.View;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.fragments.DownloadMainFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Posted to the UI thread by StoryResponseHandler. Steps 1 to 5 only check that the fragment is
 * set. Step 0 and every value above 5 close the progress UI and show the private-link login dialog.
 */
public final class UiUpdateRunnable implements Runnable {
    public final DownloadMainFragment fragment;
    public final int mode;

    public UiUpdateRunnable(DownloadMainFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Values below 0 also reach the default branch, so every number outside 0 to 5 shows the
        // dialog with option 9.
        switch (mode) {
            case 0:
                // Link is private: offer to log in
                DownloadMainFragment mainFragment = fragment;
                int defaultRetry = LinkDownloadThread.DEFAULT_RETRY;
                // The overlay binding is null-checked before it is hidden, but the progress dialog
                // getter below is used directly, so that dialog must exist whenever step 0 or the
                // default branch runs.
                View overlay = mainFragment.getBinding().progressOverlay;
                if (overlay != null) {
                    overlay.setVisibility(View.GONE);
                }

                mainFragment.getProgressDralogGenaratinglink().dismiss();
                FragmentActivity activity = mainFragment.getActivity();
                // The builder takes the fragment's host activity as its context.
                AlertDialog dialog = (new AlertDialog.Builder(activity)).create();
                dialog.setTitle(mainFragment.getString(R.string.logininsta));
                dialog.setMessage(mainFragment.getString(R.string.urlisprivate));
                // Login goes through
                // DialogOptionListener with option 8 here and option 9 in the default branch.
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, mainFragment.getString(R.string.logininsta), new DialogOptionListener(mainFragment, 8));
                // Step 0 cancels through DISMISS_BINDING_B and the default branch through
                // DISMISS_PLAIN_D. Apart from that and the option number, both dialogs are built
                // the same way.
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mainFragment.getString(R.string.cancel), DialogClickListener.DISMISS_BINDING_B);
                dialog.show();
                break;

            case 1:
                // Throws NullPointerException labelled this$0 if fragment is null; nothing else
                // happens for this step.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                break;

            case 2:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                break;

            case 3:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                break;

            case 4:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                break;

            case 5:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                break;

            // StoryResponseHandler posts 6 from its catch block, and that value lands here.
            default:
                DownloadMainFragment loginFragment = fragment;
                View progressOverlay = loginFragment.getBinding().progressOverlay;
                if (progressOverlay != null) {
                    progressOverlay.setVisibility(View.GONE);
                }

                loginFragment.getProgressDralogGenaratinglink().dismiss();
                FragmentActivity hostActivity = loginFragment.getActivity();
                AlertDialog loginDialog = (new AlertDialog.Builder(hostActivity)).create();
                loginDialog.setTitle(loginFragment.getString(R.string.logininsta));
                loginDialog.setMessage(loginFragment.getString(R.string.urlisprivate));
                loginDialog.setButton(DialogInterface.BUTTON_POSITIVE, loginFragment.getString(R.string.logininsta), new DialogOptionListener(loginFragment, 9));
                loginDialog.setButton(DialogInterface.BUTTON_NEGATIVE, loginFragment.getString(R.string.cancel), DialogClickListener.DISMISS_PLAIN_D);
                loginDialog.show();
                break;

        }
    }
}
