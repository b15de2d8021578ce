/*
 * Static helpers used across the downloader: Glide access, main-thread toasts, names for saved
 * files and link scraping. The name methods all go through lastSegment, which strips escapes,
 * query, fragment, scheme and host. baseName then drops the extension or falls back to a
 * timestamped name. The link extractors share findUrls, which collects http(s) URLs in order
 * without repeats, and isMedia, which keeps those containing a known media extension. tempCookies,
 * myInstagramTempCookies and userAgents are mutable static state shared by every caller in the
 * process.
 */
package app.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared helpers of the download code: toasts, file names taken from media URLs, the Instagram
 * cookie and user agents used by the direct requests, and the media links found in a reply.
 */
public final class MediaUtils {

    /**
     * Cookie header sent with the Instagram requests. Empty until a login or a caller sets it
     * (OkHttp rejects a null header value).
     */
    public static String tempCookies = "";

    /** Cookie header of the logged-in Instagram requests; empty until the login sets it. */
    public static String myInstagramTempCookies = "";

    /** Browser user agents; callers pick one by index. */
    public static String[] userAgents = {
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36",
            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.1 Safari/605.1.15",
            "Mozilla/5.0 (X11; Linux x86_64; rv:121.0) Gecko/20100101 Firefox/121.0",
            "Mozilla/5.0 (Linux; Android 13; Pixel 7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36",
            "Mozilla/5.0 (iPhone; CPU iPhone OS 17_1 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.1 Mobile/15E148 Safari/604.1"
    };

    /** An http(s) URL up to the next white space, quote or angle bracket. */
    private static final Pattern URL_PATTERN = Pattern.compile("https?:[^\\s\"'<>]+");

    /** Extensions that mark a link as a photo or video. */
    private static final String[] MEDIA_EXTENSIONS = {".mp4", ".jpg", ".jpeg", ".png", ".webp", ".mov", ".webm"};

    private MediaUtils() {
    }

    public static RequestManager with(Context context) {
        // Glide.with ties each load to the lifecycle of the given context; the adapters load
        // thumbnails into their ImageViews through this.
        return Glide.with(context);
    }

    /** Shows a short toast; from a thread other than the main one it is posted to the main thread. */
    public static void showToast(final Context context, final String message) {
        // Comparing loopers tells whether the caller is on the main thread; any other thread posts
        // the toast work to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            // A new main-thread Handler is made per call, and the toast appears only after the
            // caller has returned.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    // Video names: the last path segment of the URL without query and extension, e.g.
    // "https://h/media/12_n.mp4?x=1" gives "12_n". The callers add the extension.

    public static String fileNameFromUrl(String url) {
        return baseName(url, "video");
    }

    public static String videoFileName(String url) {
        return baseName(url, "video");
    }

    public static String videoSuffix(String url) {
        return baseName(url, "video");
    }

    public static String getVideoFileName(String url) {
        return baseName(url, "video");
    }

    public static String getVideoId(String url) {
        return baseName(url, "video");
    }

    // Image names: the same, with "image_<millis>" when the URL has no path segment.

    public static String imageFileNameFromUrl(String url) {
        // The image variants differ from the video ones only in the "image" prefix of the fallback
        // name.
        return baseName(url, "image");
    }

    public static String photoSuffix(String url) {
        return baseName(url, "image");
    }

    public static String getImageFileName(String url) {
        return baseName(url, "image");
    }

    public static String getImageId(String url) {
        return baseName(url, "image");
    }

    /**
     * The last path segment with its extension kept: InstagramDownloadThread picks the kind of a
     * link by whether this name contains ".jpg" or ".mp4".
     */
    public static String imageFileName(String url) {
        // Unlike baseName, this keeps the extension: for example ".../12_n.jpg?x=1" gives
        // "12_n.jpg".
        String segment = lastSegment(url);
        return segment.isEmpty() ? "image_" + System.currentTimeMillis() : segment;
    }

    /**
     * Media URLs in a reply body, in order and without repeats. JSON-escaped slashes
     * ("https:\/\/...") are kept as they are; the caller unescapes them.
     */
    public static ArrayList<String> extractLinks(String body) {
        ArrayList<String> links = new ArrayList<>();
        // findUrls has already removed repeats in first-seen order; here only the links that pass
        // isMedia are kept.
        for (String link : findUrls(body)) {
            if (isMedia(link)) {
                links.add(link);
            }
        }
        return links;
    }

    /** Media URLs in an HTML fragment (href, src or text), with "&amp;" turned back into "&". */
    public static List<String> extractMediaLinks(String html) {
        ArrayList<String> links = new ArrayList<>();
        for (String link : findUrls(html)) {
            // Unescaping happens after findUrls, so two links that differ only in "&amp;" versus
            // "&" become equal here, and the contains check drops the second.
            link = link.replace("&amp;", "&");
            if (isMedia(link) && !links.contains(link)) {
                links.add(link);
            }
        }
        return links;
    }

    private static LinkedHashSet<String> findUrls(String text) {
        LinkedHashSet<String> urls = new LinkedHashSet<>();
        // A null text gives an empty set rather than an exception.
        if (text == null) {
            return urls;
        }
        Matcher matcher = URL_PATTERN.matcher(text);
        while (matcher.find()) {
            String url = matcher.group();
            // A URL inside an escaped JSON string ends before \" : drop the backslash.
            while (url.endsWith("\\")) {
                url = url.substring(0, url.length() - 1);
            }
            // LinkedHashSet drops repeats while keeping the first-seen order.
            urls.add(url);
        }
        return urls;
    }

    private static boolean isMedia(String url) {
        String lower = url.toLowerCase(Locale.ROOT);
        for (String extension : MEDIA_EXTENSIONS) {
            if (lower.contains(extension)) {
                return true;
            }
        }
        return false;
    }

    /** Name without extension, or "<kind>_<millis>" when the URL has no path segment. */
    private static String baseName(String url, String kind) {
        String name = lastSegment(url);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps names that start with a dot whole: ".hidden" stays ".hidden", while
        // "a.b.mp4" becomes "a.b".
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        // The fallback appends the current milliseconds so that names from URLs without a segment
        // seldom collide.
        return name.isEmpty() ? kind + "_" + System.currentTimeMillis() : name;
    }

    /** Last non-empty path segment, without query or fragment; "" when there is none. */
    private static String lastSegment(String url) {
        if (url == null) {
            return "";
        }
        // JSON-escaped slashes are undone first, so "https:\/\/h\/a.mp4" yields "a.mp4".
        String path = url.replace("\\/", "/");
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int fragment = path.indexOf('#');
        if (fragment >= 0) {
            path = path.substring(0, fragment);
        }
        int scheme = path.indexOf("://");
        // Without "://" the whole string is treated as a path, so "a/b.jpg" gives "b.jpg". With a
        // scheme the host is cut away, and a bare host leaves "".
        if (scheme >= 0) {
            int slash = path.indexOf('/', scheme + 3);
            path = slash >= 0 ? path.substring(slash) : "";
        }
        // Trailing slashes are stripped so that "…/name/" yields "name" instead of "".
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        // lastIndexOf returns -1 when no slash remains, so adding 1 keeps the whole path.
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
