/*
 * Enqueues one download with Android's DownloadManager and returns at once. The system service
 * does the transfer and shows progress and a completion notification titled with fileName.
 */
package app.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * The one download helper: hands the URL to Android's DownloadManager, which saves it as
 * Download/Snaploder/&lt;fileName&gt;&lt;extension&gt;.
 */
public final class Downloader {
    public static final String FOLDER = "Snaploder/";

    private Downloader() {
    }

    public static void download(Context context, String url, String fileName, String extension) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The saved name is FOLDER, then fileName, then extension. For example, fileName
        // "alice_Bx1" with ".mp4" saves as Download/Snaploder/alice_Bx1.mp4.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, FOLDER + fileName + extension);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
}
