package com.androoapps.snaploder.webservices;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.androoapps.snaploder.R;

import app.net.MediaUtils;

/**
 * Shared state of the download-method dialogs for links other than Instagram.
 */
public final class DownloadVideosMain {
    public static Context context;
    /** The running method thread; a new method replaces it. */
    public static Thread downloadThread;
    /** When true, the OK button of a message leaves progressDialog up. */
    public static boolean keepDialog;
    /** Set once a download of the current link has started. */
    public static boolean isStarted;
    public static boolean isClosed;
    public static Dialog progressDialog;
    /** The method chooser. */
    public static Dialog dialog;
    /** The format chooser. */
    public static Dialog downloadDialog;
    /** Window manager holding overlayView, the floating view shown over other apps. */
    public static WindowManager AlertDialogs;
    public static View overlayView;

    private DownloadVideosMain() {
    }

    /** Checks that context was set before it is read. */
    public static void init() {
        if (context == null) {
            throw new IllegalStateException("DownloadVideosMain.context has not been set");
        }
    }

    /** Shows the method chooser again. */
    public static void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public static void showError() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        init();
        MediaUtils.showToast(context, context.getString(R.string.error_occ));
    }

    /** Clean-up after a chooser was closed: forget the state and remove the overlay. */
    public static void afterDialogDismissed() {
        isStarted = false;
        if (AlertDialogs != null && overlayView != null && overlayView.isAttachedToWindow()) {
            AlertDialogs.removeView(overlayView);
            overlayView = null;
        }
    }

    /** Entry for a link of a site other than Instagram (MainActivity.onPasteText): the method chooser. */
    public static void start(Context ctx, String url) {
        throw new UnsupportedOperationException("issue 7");
    }

    /** Called once before the downloads of one reply start. */
    public static void prepareDownloads() {
        isStarted = true;
    }
}
