/*
 * Fetches a page for the given link and collects media links from its video, img and a tags. Each
 * match becomes a ResponseItem whose MIME type comes from the tag. The result is handed to
 * DownloadVideosMain.deliver, which is always called: with null when the fetch failed and with an
 * empty list when nothing matched.
 */
package app.download.dialog;

import android.os.AsyncTask;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.webservices.DownloadVideosMain;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.ResponseItem;

/**
 * Fetches the page of a link (setting url_api_link_fetch) and takes the media link(s) out of it:
 * the src of a video (video/mp4) or img (image/jpeg), the href of a link (audio/mp4).
 */
public final class LinkFetchTask extends AsyncTask<String, Void, Void> {
    private static final Pattern LINK = Pattern.compile("<(video|img|a)\\b[^>]*?\\s(?:src|href)=\"(http[^\"]+)\"", Pattern.CASE_INSENSITIVE);

    public final DownloadTask task;

    public LinkFetchTask(DownloadTask task) {
        this.task = task;
    }

    @Override
    protected final Void doInBackground(String... urls) {
        ArrayList<ResponseItem> items = null;
        try {
            // The link is URL-encoded in UTF-8 and appended to the configured API prefix.
            String page = DownloadVideosMain.get(task.context.getString(R.string.url_api_link_fetch) + URLEncoder.encode(urls[0], "UTF-8"));
            // Created only after the page arrives, so a failed fetch delivers null rather than an
            // empty list.
            items = new ArrayList<>();
            Matcher link = LINK.matcher(page);
            while (link.find()) {
                // The pattern ignores case, so "IMG" can match; lowering it keeps the equality
                // checks working.
                String tag = link.group(1).toLowerCase();
                items.add(new ResponseItem(tag.equals("video") ? "video/mp4" : tag.equals("img") ? "image/jpeg" : "audio/mp4", link.group(2), "media"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after both success and failure, so the caller always gets an answer.
        DownloadVideosMain.deliver(items);
        return null;
    }
}
