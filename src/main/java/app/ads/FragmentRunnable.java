/*
 * Runs one of several UI follow-ups for DownloadMainFragment, chosen by the id fixed at
 * construction. Ids 11, 12, 17, 18, 23 and 24, and every id outside 0 to 28, hide the fragment's
 * loading view and dismiss its link progress dialog. Of these, 11, 18, 23 and the default then
 * show a login prompt: its positive button goes to DialogOptionListener and its negative button
 * reuses a shared DialogClickListener constant. Because run touches views and shows dialogs, it
 * has to execute on the main thread.
 */
package app.ads;

import app.download.DialogClickListener;
import app.download.LinkDownloadThread;
import app.download.MediaFetchThread;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.fragments.DownloadMainFragment;

/**
 * Task posted for {@link DownloadMainFragment}; {@code caseId} selects what it does.
 */
public final class FragmentRunnable implements Runnable {
    /**
     * Fixed at construction. Values 0 to 28 each have their own case, and any other value,
     * negative ones included, takes the default login prompt path.
     */
    public final int caseId;
    /**
     * Fragment whose binding, progress dialog, activity and strings the cases use; it must still
     * be attached when run executes, since getActivity and getString depend on that.
     */
    public final DownloadMainFragment fragment;

    @Override
    public final void run() {
        // Each case ends in its own return, so none falls through into the next; a new case needs
        // its own return or the following block would run as well.
        switch (caseId) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            case 6:
                return;
            case 7:
                {
                    DownloadMainFragment downloadMainFragment = this.fragment;
                    int state = LinkFetcher.STATE;
                    return;
                }
            case 8:
                {
                    DownloadMainFragment downloadMainFragment = this.fragment;
                    int state = LinkFetcher.STATE;
                    return;
                }
            case 9:
                {
                    DownloadMainFragment downloadMainFragment = this.fragment;
                    int state = LinkFetcher.STATE;
                    return;
                }
            case 10:
                {
                    DownloadMainFragment downloadMainFragment = this.fragment;
                    int state = LinkFetcher.STATE;
                    return;
                }
            case 11:
                {
                    DownloadMainFragment downloadMainFragment = this.fragment;
                    int state = LinkFetcher.STATE;
                    // loadingView is null-checked, but getBinding() is used without a check, so
                    // the binding must still exist when this runs.
                    View view = downloadMainFragment.getBinding().loadingView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    // Dismissing the progress dialog before the prompt is built keeps the
                    // link-generation spinner from staying on screen alongside the login dialog.
                    downloadMainFragment.getProgressDralogGenaratinglink().dismiss();
                    // The link is private: offer to log in
                    FragmentActivity activity = downloadMainFragment.getActivity();
                    // create() is used instead of show() on the builder so that the title, message
                    // and buttons can be set on the dialog itself, and setButton only takes effect
                    // if it is called before show().
                    AlertDialog dialog = new AlertDialog.Builder(activity).create();
                    dialog.setTitle(downloadMainFragment.getString(R.string.logininsta));
                    dialog.setMessage(downloadMainFragment.getString(R.string.urlisprivate));
                    // Title and positive button use the same login string. Each prompting case
                    // passes its own id to DialogOptionListener: 4 here, 5 for case 18, 6
                    // for case 23 and 7 for default.
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, downloadMainFragment.getString(R.string.logininsta), new DialogOptionListener(downloadMainFragment, 4));
                    // The negative listener is a shared constant, so it captures no fragment
                    // state; each prompting case picks a different constant (DISMISS_STATE here,
                    // then DISMISS_STATE_B, DISMISS_BINDING and DISMISS_STATE_C).
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, downloadMainFragment.getString(R.string.cancel), DialogClickListener.DISMISS_STATE);
                    // show() returns at once; the listener for the chosen button runs later, after
                    // run has already finished.
                    dialog.show();
                    return;
                }
            // Does only the teardown part of case 11, hiding the loading view and dismissing the
            // progress dialog, and shows no prompt.
            case 12:
                {
                    DownloadMainFragment downloadMainFragment = this.fragment;
                    int state = LinkFetcher.STATE;
                    View view = downloadMainFragment.getBinding().loadingView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    downloadMainFragment.getProgressDralogGenaratinglink().dismiss();
                    return;
                }
            case 13:
                {
                    DownloadMainFragment downloadMainFragment = this.fragment;
                    // Cases 13 to 18 read MediaFetchThread.STATE rather than LinkFetcher.STATE.
                    // Cases 25 to 28 and default read LinkDownloadThread.STATE.
                    int state = MediaFetchThread.STATE;
                    return;
                }
            case 14:
                {
                    DownloadMainFragment downloadMainFragment = this.fragment;
                    int state = MediaFetchThread.STATE;
                    return;
                }
            case 15:
                {
                    DownloadMainFragment downloadMainFragment = this.fragment;
                    int state = MediaFetchThread.STATE;
                    return;
                }
            case 16:
                {
                    DownloadMainFragment downloadMainFragment = this.fragment;
                    int state = MediaFetchThread.STATE;
                    return;
                }
            // Teardown only, like case 12, but within the block that reads MediaFetchThread.STATE.
            case 17:
                {
                    DownloadMainFragment downloadMainFragment = this.fragment;
                    int state = MediaFetchThread.STATE;
                    View view = downloadMainFragment.getBinding().loadingView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    downloadMainFragment.getProgressDralogGenaratinglink().dismiss();
                    return;
                }
            // Mirrors case 11, with DISMISS_STATE_B as the negative listener.
            case 18:
                {
                    DownloadMainFragment downloadMainFragment = this.fragment;
                    int state = MediaFetchThread.STATE;
                    View view = downloadMainFragment.getBinding().loadingView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    downloadMainFragment.getProgressDralogGenaratinglink().dismiss();
                    FragmentActivity activity = downloadMainFragment.getActivity();
                    AlertDialog dialog = new AlertDialog.Builder(activity).create();
                    dialog.setTitle(downloadMainFragment.getString(R.string.logininsta));
                    dialog.setMessage(downloadMainFragment.getString(R.string.urlisprivate));
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, downloadMainFragment.getString(R.string.logininsta), new DialogOptionListener(downloadMainFragment, 5));
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, downloadMainFragment.getString(R.string.cancel), DialogClickListener.DISMISS_STATE_B);
                    dialog.show();
                    return;
                }
            case 19:
                {
                    DownloadMainFragment downloadMainFragment = this.fragment;
                    int state = LinkFetcher.STATE;
                    return;
                }
            case 20:
                {
                    DownloadMainFragment downloadMainFragment = this.fragment;
                    int state = LinkFetcher.STATE;
                    return;
                }
            case 21:
                {
                    DownloadMainFragment downloadMainFragment = this.fragment;
                    int state = LinkFetcher.STATE;
                    return;
                }
            case 22:
                {
                    DownloadMainFragment downloadMainFragment = this.fragment;
                    int state = LinkFetcher.STATE;
                    return;
                }
            // Mirrors case 11 within the second LinkFetcher block.
            case 23:
                {
                    DownloadMainFragment downloadMainFragment = this.fragment;
                    int state = LinkFetcher.STATE;
                    View view = downloadMainFragment.getBinding().loadingView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    downloadMainFragment.getProgressDralogGenaratinglink().dismiss();
                    FragmentActivity activity = downloadMainFragment.getActivity();
                    AlertDialog dialog = new AlertDialog.Builder(activity).create();
                    dialog.setTitle(downloadMainFragment.getString(R.string.logininsta));
                    dialog.setMessage(downloadMainFragment.getString(R.string.urlisprivate));
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, downloadMainFragment.getString(R.string.logininsta), new DialogOptionListener(downloadMainFragment, 6));
                    // The title and message match case 11, so between these prompts only the
                    // cancel listener and the DialogOptionListener id differ.
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, downloadMainFragment.getString(R.string.cancel), DialogClickListener.DISMISS_BINDING);
                    dialog.show();
                    return;
                }
            // Teardown only, the counterpart of case 12 in the 19 to 24 block.
            case 24:
                {
                    DownloadMainFragment downloadMainFragment = this.fragment;
                    int state = LinkFetcher.STATE;
                    View view = downloadMainFragment.getBinding().loadingView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    downloadMainFragment.getProgressDralogGenaratinglink().dismiss();
                    return;
                }
            case 25:
                {
                    DownloadMainFragment downloadMainFragment = this.fragment;
                    int state = LinkDownloadThread.STATE;
                    return;
                }
            case 26:
                {
                    DownloadMainFragment downloadMainFragment = this.fragment;
                    int state = LinkDownloadThread.STATE;
                    return;
                }
            case 27:
                {
                    DownloadMainFragment downloadMainFragment = this.fragment;
                    int state = LinkDownloadThread.STATE;
                    return;
                }
            case 28:
                {
                    DownloadMainFragment downloadMainFragment = this.fragment;
                    int state = LinkDownloadThread.STATE;
                    return;
                }
            // Reached by 29 and by every id outside 0 to 28. It hides the loading view, dismisses
            // the progress dialog and prompts with DISMISS_STATE_C as the cancel listener, so a
            // mistyped id shows a login prompt rather than failing.
            default:
                {
                    DownloadMainFragment downloadMainFragment = this.fragment;
                    int state = LinkDownloadThread.STATE;
                    View view = downloadMainFragment.getBinding().loadingView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    downloadMainFragment.getProgressDralogGenaratinglink().dismiss();
                    FragmentActivity activity = downloadMainFragment.getActivity();
                    AlertDialog dialog = new AlertDialog.Builder(activity).create();
                    dialog.setTitle(downloadMainFragment.getString(R.string.logininsta));
                    dialog.setMessage(downloadMainFragment.getString(R.string.urlisprivate));
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, downloadMainFragment.getString(R.string.logininsta), new DialogOptionListener(downloadMainFragment, 7));
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, downloadMainFragment.getString(R.string.cancel), DialogClickListener.DISMISS_STATE_C);
                    dialog.show();
                    return;
                }
        }
    }

    /**
     * Stores the id and the fragment without validation, so an id's meaning is settled only when
     * run switches on it. For example, 11 and 40 both show a login prompt, but with
     * DialogOptionListener ids 4 and 7.
     */
    public FragmentRunnable(DownloadMainFragment fragment, int i) {
        this.caseId = i;
        this.fragment = fragment;
    }
}
