package app.downloader.ui;

import android.content.Context;

/**
 * What a download row needs from its screen: a context to download with, the direct video URL,
 * and the prefix put before saved file names (fileNamePrefix and namePrefix are both read as that
 * prefix; keep them equal).
 */
public class DownloadHost {
    public Context context;
    public String videoUrl;
    public String fileNamePrefix;
    public String namePrefix;
}
