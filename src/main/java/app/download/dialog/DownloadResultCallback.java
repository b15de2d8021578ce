/*
 * Task callback that sends a finished request's results back to an InfoTask, or shows a generic
 * error toast through the shared DownloadVideosMain context. A true flag passes the whole list to
 * handleList, and a false flag passes only the first element, cast to ResponseItem, to handleItem.
 * Type 0 and every other type differ only in their guarding: other types reject a null or empty
 * list up front, while type 0 checks only for null, and only on the list path.
 */
package app.download.dialog;

import android.content.Context;
import app.net.MediaUtils;

import callback.TaskCallback;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.webservices.DownloadVideosMain;


import java.util.ArrayList;

import model.ResponseItem;

public final class DownloadResultCallback implements TaskCallback {
    // Selects how results are handled.
    public final int type;
    public final InfoTask task;

    public DownloadResultCallback(InfoTask infoTask, int type) {
        this.type = type;
        this.task = infoTask;
    }

    @Override
    public final void handleError() {
        // Both branches do the same thing: init() runs before DownloadVideosMain.context is read,
        // and the toast text comes from the somthing string resource.
        switch (this.type) {
            case 0: {
                DownloadVideosMain.init();
                Context context = DownloadVideosMain.context;
                MediaUtils.showToast(context, context.getString(R.string.somthing));
                return;
            }
            default: {
                DownloadVideosMain.init();
                Context context = DownloadVideosMain.context;
                MediaUtils.showToast(context, context.getString(R.string.somthing));
                return;
            }
        }
    }

    @Override
    public final void handleResult(ArrayList arrayList, boolean z) {
        switch (this.type) {
            case 0:
                // With z false, index 0 is read with no null or size check, so the list must hold
                // at least one element.
                if (!z) {
                    System.out.println("myresponseis111 exp122 " + arrayList.get(0));
                    this.task.handleItem((ResponseItem) arrayList.get(0));
                } else if (arrayList != null) {
                    System.out.println("myresponseis111 exp133 " + arrayList.get(0));
                    this.task.handleList(arrayList);
                } else {
                    DownloadVideosMain.init();
                    Context context = DownloadVideosMain.context;
                    MediaUtils.showToast(context, context.getString(R.string.somthing));
                }
                return;
            default:
                // A null or empty list gets handleError's toast; otherwise index 0 is logged before
                // branching.
                if (arrayList == null || arrayList.isEmpty()) {
                    handleError();
                    return;
                }
                System.out.println("myresponseis111 exp133 " + arrayList.get(0));
                if (!z) {
                    System.out.println("myresponseis111 exp122 " + arrayList.get(0));
                    // Example: a three-item list with z false sends only the first item to
                    // handleItem, and the other two are not used.
                    this.task.handleItem((ResponseItem) arrayList.get(0));
                } else {
                    System.out.println("myresponseis111 exp133 " + arrayList.get(0));
                    this.task.handleList(arrayList);
                }
                return;
        }
    }
}
