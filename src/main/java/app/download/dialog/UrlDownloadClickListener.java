/*
 * Dialog button handler that closes the dialog and starts a UrlCheckThread for the URL, storing it
 * in the shared DownloadVideosMain.downloadThread field. Types 0 to 3 map to thread modes 1 to 4,
 * and every other type maps to 5. The thread receives this listener rather than the URL, so it can
 * reach url and dialog through the public fields. Any exception while replacing or starting the
 * thread is printed and reported through DownloadVideosMain.showError.
 */
package app.download.dialog;

import app.download.UrlCheckThread;

import android.app.Dialog;
import android.view.View;

import com.androoapps.snaploder.webservices.DownloadVideosMain;


public final class UrlDownloadClickListener implements View.OnClickListener {
    // Selects which check the started thread performs.
    public final int type;
    public final Dialog dialog;
    public final String url;

    public UrlDownloadClickListener(Dialog dialog, String str, int type) {
        this.type = type;
        this.dialog = dialog;
        this.url = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                // dismiss runs outside the try, so a failure there is not caught and showError is
                // not called.
                try {
                    System.out.println("myurliss = " + this.url);
                    // A live earlier thread is interrupted before its field is overwritten, so the
                    // field points only at the newest check.
                    Thread thread = DownloadVideosMain.downloadThread;
                    if (thread != null && thread.isAlive()) {
                        DownloadVideosMain.downloadThread.interrupt();
                    }
                    // Type 0 gives mode 1, and each later case adds one.
                    DownloadVideosMain.downloadThread = new UrlCheckThread(this, 1);
                    DownloadVideosMain.downloadThread.start();
                } catch (Exception e) {
                    System.out.println("myurliss err dialog 4= " + e.getLocalizedMessage());
                    e.printStackTrace();
                    DownloadVideosMain.showError();
                }
                return;
            case 1:
                this.dialog.dismiss();
                try {
                    System.out.println("myurliss = " + this.url);
                    Thread thread = DownloadVideosMain.downloadThread;
                    if (thread != null && thread.isAlive()) {
                        DownloadVideosMain.downloadThread.interrupt();
                    }
                    DownloadVideosMain.downloadThread = new UrlCheckThread(this, 2);
                    DownloadVideosMain.downloadThread.start();
                } catch (Exception e) {
                    System.out.println("myurliss err dialog 4= " + e.getLocalizedMessage());
                    e.printStackTrace();
                    DownloadVideosMain.showError();
                }
                return;
            case 2:
                this.dialog.dismiss();
                try {
                    System.out.println("myurliss = " + this.url);
                    Thread thread = DownloadVideosMain.downloadThread;
                    if (thread != null && thread.isAlive()) {
                        DownloadVideosMain.downloadThread.interrupt();
                    }
                    DownloadVideosMain.downloadThread = new UrlCheckThread(this, 3);
                    DownloadVideosMain.downloadThread.start();
                } catch (Exception e) {
                    System.out.println("myurliss err dialog 4= " + e.getLocalizedMessage());
                    e.printStackTrace();
                    DownloadVideosMain.showError();
                }
                return;
            // Case 3 matches the others, except that its catch prints only the stack trace and not
            // the exception message.
            case 3:
                this.dialog.dismiss();
                try {
                    System.out.println("myurliss = " + this.url);
                    Thread thread = DownloadVideosMain.downloadThread;
                    if (thread != null && thread.isAlive()) {
                        DownloadVideosMain.downloadThread.interrupt();
                    }
                    DownloadVideosMain.downloadThread = new UrlCheckThread(this, 4);
                    DownloadVideosMain.downloadThread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    DownloadVideosMain.showError();
                }
                return;
            // Every type above 3, not just 4, lands here with mode 5.
            default:
                this.dialog.dismiss();
                try {
                    System.out.println("myurliss = " + this.url);
                    Thread thread = DownloadVideosMain.downloadThread;
                    if (thread != null && thread.isAlive()) {
                        DownloadVideosMain.downloadThread.interrupt();
                    }
                    DownloadVideosMain.downloadThread = new UrlCheckThread(this, 5);
                    DownloadVideosMain.downloadThread.start();
                } catch (Exception e) {
                    System.out.println("myurliss err dialog 4= " + e.getLocalizedMessage());
                    e.printStackTrace();
                    DownloadVideosMain.showError();
                }
                return;
        }
    }
}
