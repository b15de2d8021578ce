/*
 * Click handler for a dialog button that dismisses the dialog and then starts work on its URL.
 * Types 0 and 1 give the URL and context to a new DownloadThread and store it in the shared
 * DownloadVideosMain.downloadThread field. Any other type sends a Request built with requestType 2
 * to a check endpoint and passes a ContextWrapperAction with mode 4 to fetch.
 */
package app.download.dialog;

import app.net.ContextWrapperAction;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.androoapps.snaploder.webservices.DownloadVideosMain;

import network.Request;
import network.RequestBuilder;

public final class DownloadClickListener implements View.OnClickListener {
    // Selects which action onClick performs.
    public final int type;
    public final Dialog dialog;
    public final String url;
    public final Context context;

    public DownloadClickListener(Dialog dialog, String str, Context context, int type) {
        this.type = type;
        this.dialog = dialog;
        this.url = str;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            // Cases 0 and 1 differ only in the mode passed as DownloadThread's third argument and
            // in case 1's log line.
            case 0: {
                this.dialog.dismiss();
                Thread thread = DownloadVideosMain.downloadThread;
                // Any earlier download thread still running is interrupted before the shared field
                // is replaced, so this field tracks only the newest thread.
                if (thread != null && thread.isAlive()) {
                    DownloadVideosMain.downloadThread.interrupt();
                }
                // The dialog is dismissed before the thread is created, so it is gone before any
                // download work begins.
                DownloadVideosMain.downloadThread = new DownloadThread(this.url, this.context, 0);
                DownloadVideosMain.downloadThread.start();
                return;
            }
            case 1: {
                this.dialog.dismiss();
                System.out.println("wojfdjhfdjh myfgsdyfsfus=" + this.url);
                Thread thread = DownloadVideosMain.downloadThread;
                if (thread != null && thread.isAlive()) {
                    DownloadVideosMain.downloadThread.interrupt();
                }
                DownloadVideosMain.downloadThread = new DownloadThread(this.url, this.context, 1);
                DownloadVideosMain.downloadThread.start();
                return;
            }
            default: {
                this.dialog.dismiss();
                System.out.println("wojfdjhfdjh myfgsdyfsfus=" + this.url);
                // The URL is appended URL-encoded, so its own query characters stay inside v.
                String checkUrl = "https://file-downloader.net/check.php?v=" + Uri.encode(this.url) + "&t=1663323240018";
                RequestBuilder builder = new RequestBuilder(checkUrl);
                builder.requestType = 2;
                // This branch neither reads nor replaces downloadThread, so a running download
                // thread keeps going.
                new Request(builder).fetch(new ContextWrapperAction(this.context, 4));
                return;
            }
        }
    }
}
