/*
 * Plain holder with public fields. DownloadVideosMain.requestItems fills it from JSON, and
 * handleItems reads it to label rows and start downloads.
 */
package model;

/** One downloadable item of a download-info reply: its MIME type, direct URL and name. */
public class ResponseItem {
    public String mimeType;
    public String url;
    public String name;

    public ResponseItem(String mimeType, String url, String name) {
        this.mimeType = mimeType;
        this.url = url;
        this.name = name;
    }

    @Override
    public String toString() {
        // Shows all three fields, for logs.
        return "ResponseItem{mimeType=" + mimeType + ", url=" + url + ", name=" + name + "}";
    }
}
