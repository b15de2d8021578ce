/*
 * Fetches a Facebook page on a background thread and pulls a video URL out of its markup. On the
 * main thread it hands that URL to Downloader, or shows DownloadVideosMain's error when none is
 * found. The dialogs and flags it touches belong to DownloadVideosMain, so that class's start must
 * have run first.
 */
package com.androoapps.snaploder.webservices;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.Downloader;

/**
 * Downloads the video of a Facebook link: fetches the page and saves its playable URL, the HD one
 * where the page has it, as Facebook_<ms>.mp4.
 */
public class FbVideoDownloader {
    /**
     * The order is a preference: the HD keys come before the SD ones, and the first key that
     * matches wins.
     */
    private static final String[] KEYS = {"playable_url_quality_hd", "hd_src", "playable_url", "sd_src"};

    public final Context context;
    public final String url;
    public final int mode;

    public FbVideoDownloader(Context context, String url, int mode) {
        this.context = context;
        this.url = url;
        this.mode = mode;
    }

    public void DownloadVideo() {
        // get blocks, so the fetch and the parsing run off the main thread.
        new Thread(() -> {
            String video = null;
            try {
                video = playableUrl(DownloadVideosMain.get(url));
            } catch (Exception e) {
                e.printStackTrace();
            }
            final String found = video;
            // The result is posted to the main looper because it touches dialogs.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (found == null) {
                    DownloadVideosMain.showError();
                    return;
                }
                DownloadVideosMain.progressDialog.dismiss();
                DownloadVideosMain.prepareDownloads();
                // The file name takes the current time in milliseconds, such as Facebook_123
                // followed by ".mp4", so repeated downloads get different names.
                Downloader.download(context, found, "Facebook_" + System.currentTimeMillis(), ".mp4");
            });
        }).start();
    }

    /** The first of KEYS the page gives a string for ("key":"...", JSON-escaped), or null. */
    private static String playableUrl(String page) throws Exception {
        for (String key : KEYS) {
            // The group matches a quoted JSON string: characters other than quotes and
            // backslashes, or a backslash followed by any character. An escaped \" or \/ therefore
            // stays inside the value.
            Matcher value = Pattern.compile("\"" + key + "\":(\"(?:[^\"\\\\]|\\\\.)+\")").matcher(page);
            if (value.find()) {
                return new JSONObject("{\"u\":" + value.group(1) + "}").getString("u");
            }
        }
        return null;
    }
}
