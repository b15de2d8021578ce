/*
 * Holds a context and a URL and, on startDownload, starts one background task chosen by type. Most
 * types run an ApiTask with a mapped code, type 3 runs an InfoTask on an ID cut from the URL, and
 * type 6 runs a LinkFetchTask that is given this object.
 */
package app.download.dialog;

import android.content.Context;

public final class DownloadTask {
    // Selects which task startDownload runs.
    public final int type;
    public Context context;
    public String url;

    public DownloadTask(Context context, String str, int type) {
        this.type = type;
        this.context = context;
        this.url = str;
    }

    /**
     * Takes the text after the last '/' of the part before '?'. Example: "a/video/123?x=1" gives
     * "ideo/123" from the first cut, then "123". A URL without "video/" starts at -1+1 = 0, so
     * everything up to '?' is kept.
     */
    public static String extractVideoId(String str) {
        String substring = str.contains("?") ? str.substring(str.indexOf("video/") + 1, str.indexOf("?")) : str.substring(str.indexOf("video/") + 1);
        return substring.substring(substring.lastIndexOf("/") + 1);
    }

    public final void startDownload() {
        switch (this.type) {
            case 0:
                new ApiTask(0).execute(new String[]{this.url});
                return;
            case 1:
                new ApiTask(1).execute(new String[]{this.url});
                return;
            case 2:
                new ApiTask(2).execute(new String[]{this.url});
                return;
            case 3:
                new InfoTask(this, null).execute(extractVideoId(this.url));
                return;
            // Types 4, 5, 7 and 8, and every type above 8, map to ApiTask codes 19, 20, 21, 23 and
            // 24, not to their own numbers.
            case 4:
                new ApiTask(19).execute(new String[]{this.url});
                return;
            case 5:
                new ApiTask(20).execute(new String[]{this.url});
                return;
            case 6:
                new LinkFetchTask(this).execute(new String[]{this.url});
                return;
            case 7:
                new ApiTask(21).execute(new String[]{this.url});
                return;
            case 8:
                new ApiTask(23).execute(new String[]{this.url});
                return;
            default:
                new ApiTask(24).execute(new String[]{this.url});
                return;
        }
    }
}
