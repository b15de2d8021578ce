/*
 * Builds the chooser of download methods for a pasted link, then turns an API or video answer into
 * a download or a list of choices. start fills the shared static fields (context, progressDialog,
 * dialog, downloadDialog) and adds one numbered button per method, chosen by the link's host. Each
 * method either opens a screen or starts work that ends in deliver, handleItems or downloadVideo.
 * Those run on the main thread, dismiss progressDialog, set isStarted, and then either download at
 * once or fill downloadDialog. Every method shares this static state, so start must run before any
 * other member reads context or the dialogs.
 */
package com.androoapps.snaploder.webservices;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.activities.GetTiktokLinkThroughWebview;
import com.androoapps.snaploder.activities.TikTokDownloadWebview;
import com.androoapps.snaploder.models.dlapismodels.Video;
import com.androoapps.snaploder.tiktok_methods.FacebookDownloadCloudBypassWebview_method_2;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_2;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_5;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.download.DialogClickListener;
import app.download.DialogDismissClickListener;
import app.download.DownloadClickListener;
import app.download.ViewClickListener;
import app.download.dialog.DismissDialogClickListener;
import app.download.dialog.DownloadTask;
import app.download.dialog.UrlDownloadClickListener;
import app.download.dialog.VideoChooserClickListener;
import app.downloader.ui.ActionClickListener;
import app.downloader.ui.DownloadHost;
import app.net.MediaUtils;
import model.ResponseItem;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shared state of the download-method dialogs for links other than Instagram.
 */
public final class DownloadVideosMain {
    /**
     * Set by start and read by every dialog and button builder here; init throws while it is still
     * null.
     */
    public static Context context;
    /** The running method thread; a new method replaces it. */
    public static Thread downloadThread;
    /** When true, the OK button of a message leaves progressDialog up. */
    public static boolean keepDialog;
    /** Set once a download of the current link has started. */
    public static boolean isStarted;
    /**
     * Cleared by start and set to true by afterDialogDismissed.
     */
    public static boolean isClosed;
    /**
     * The wait dialog that start builds; addMethod shows it for a method that waits, and every
     * result path dismisses it before it shows anything.
     */
    public static Dialog progressDialog;
    /** The method chooser. */
    public static Dialog dialog;
    /** The format chooser. */
    public static Dialog downloadDialog;
    /** Window manager holding overlayView, the floating view shown over other apps. */
    public static WindowManager windowManager;
    /**
     * Removed and set to null by afterDialogDismissed only while it is attached to a window, so a
     * second call does nothing.
     */
    public static View overlayView;

    /**
     * One client is shared by every get call, so the calls reuse its connection pool instead of
     * each building a new one.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Sent as the User-Agent header of every get request.
     */
    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/103.0.0.0 Safari/537.36";
    /** Start of the names of the files saved from a video answer. */
    private static final String NAME_PREFIX = "Video";
    /** The TikTok web methods no first-commit listener starts. */
    private static final Class<?>[] TIKTOK_SCREENS = {TikTokDownloadCloudBypassWebview.class, TikTokDownloadCloudBypassWebview_method_2.class,
            TikTokDownloadCloudBypassWebview_method_5.class, TikTokDownloadCloudBypassWebview_method_6.class, TikTokDownloadWebview.class};

    /**
     * All members are static, so no instance is ever made.
     */
    private DownloadVideosMain() {
    }

    /** Checks that context was set before it is read. */
    public static void init() {
        // Fails fast with a clear message instead of a NullPointerException deeper inside a dialog
        // builder.
        if (context == null) {
            throw new IllegalStateException("DownloadVideosMain.context has not been set");
        }
    }

    /** Shows the method chooser again. */
    public static void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /** Dismisses the progress and tells of the error; over the chooser's screen with retry (chooser again) and cancel. */
    public static void showError() {
        // The spinner is dismissed first so the message is not left behind it; the null check
        // covers an error raised before start built it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        init();
        // An AlertDialog needs a live Activity window, so an application context, a finishing
        // activity or a missing chooser falls back to a toast.
        if (dialog != null && context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context).setMessage(R.string.error_occ)
                    .setPositiveButton(R.string.sites_retry, DialogClickListener.RETRY_RELOAD)
                    .setNegativeButton(R.string.cancel, DialogClickListener.CANCEL_NOTIFY)
                    .setNeutralButton(android.R.string.ok, new DismissDialogClickListener()).show();
            return;
        }
        MediaUtils.showToast(context, context.getString(R.string.error_occ));
    }

    /** Clean-up after a chooser was closed: forget the state and remove the overlay. */
    public static void afterDialogDismissed() {
        // Resets the state the next start also resets, so code that checks these flags sees a
        // closed chooser straight away.
        isStarted = false;
        isClosed = true;
        // removeView throws for a view the window manager no longer holds, so only an attached
        // view is removed; setting overlayView to null makes a repeat call skip it.
        if (windowManager != null && overlayView != null && overlayView.isAttachedToWindow()) {
            windowManager.removeView(overlayView);
            overlayView = null;
        }
    }

    /** Entry for a link of a site other than Instagram (MainActivity.onPasteText): the method chooser. */
    public static void start(Context ctx, String url) {
        // Each new link resets the flags and replaces all three dialogs, so nothing from a
        // previous link is reused.
        context = ctx;
        isStarted = false;
        isClosed = false;
        ProgressDialog progress = new ProgressDialog(ctx);
        progress.setMessage(ctx.getString(R.string.sites_wait));
        progressDialog = progress;
        // Left empty here; handleItems or downloadVideo fill it once an answer arrives.
        downloadDialog = new Dialog(ctx);
        final Dialog chooser = new Dialog(ctx);
        dialog = chooser;
        LinearLayout box = box(chooser, R.string.sites_methods_title, new DialogDismissClickListener(chooser, 2));
        // String.valueOf turns a null host, such as a link without a scheme, into "null", so the
        // host tests below fall through to the last branch instead of throwing.
        String host = String.valueOf(Uri.parse(url).getHost()).toLowerCase(Locale.ROOT);
        // Buttons are numbered in the order they are added: a TikTok link gets 3 + 5 + 5 + 1 = 14
        // methods, or 15 when it contains "video/".
        if (host.contains("tiktok")) {
            for (int type = 1; type <= 3; type++) {
                addMethod(box, new VideoChooserClickListener(chooser, url, type), false);
            }
            for (int type = 0; type <= 4; type++) {
                addMethod(box, new UrlDownloadClickListener(chooser, url, type), true);
            }
            if (url.contains("video/")) {
                addMethod(box, taskMethod(chooser, url, 3), true);
            }
            for (Class<?> screen : TIKTOK_SCREENS) {
                addMethod(box, screenMethod(chooser, url, screen), false);
            }
            addMethod(box, screenMethod(chooser, url, GetTiktokLinkThroughWebview.class), true);
        } else if (host.endsWith("facebook.com") || host.equals("fb.watch")) {
            addMethod(box, new VideoChooserClickListener(chooser, url, 0), false);
            addMethod(box, new VideoChooserClickListener(chooser, url, 4), true);
            addMethod(box, screenMethod(chooser, url, FacebookDownloadCloudBypassWebview_method_2.class), false);
        } else {
            addMethod(box, new VideoChooserClickListener(chooser, url, 5), true);
            // The types run 2, 1, 0, so type 2 gets the lowest button number of the three.
            for (int type = 2; type >= 0; type--) {
                addMethod(box, new app.download.dialog.DownloadClickListener(chooser, url, ctx, type), true);
            }
            // Type 3 is left out here; start offers it only for TikTok links that contain
            // "video/".
            for (int type : new int[]{0, 1, 2, 4, 5, 6, 7, 8, 9}) {
                addMethod(box, taskMethod(chooser, url, type), true);
            }
        }
        chooser.show();
    }

    /** Called once before the downloads of one reply start. */
    public static void prepareDownloads() {
        isStarted = true;
    }

    /** Puts the layout of the download dialogs in d and returns its list of buttons/rows. */
    private static LinearLayout box(Dialog d, int title, View.OnClickListener close) {
        // The layout is inflated with the shared context, not with d's own, so start must have set
        // context first. Because the root is null, the layout's own size is lost, which is why the
        // window size is set below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_download_methods, null);
        ((TextView) view.findViewById(R.id.dialogTitle)).setText(title);
        view.findViewById(R.id.closeButton).setOnClickListener(close);
        d.setContentView(view);
        // MATCH_PARENT fills the screen width, while WRAP_CONTENT keeps a short list from
        // stretching the dialog to full height.
        d.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return (LinearLayout) view.findViewById(R.id.methodList);
    }

    /**
     * Each button is appended at the end of box, so the order of the calls is the order on screen.
     */
    private static Button addButton(LinearLayout box, String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        box.addView(button);
        return button;
    }

    /** A "Method n" button; a method that waits for an answer shows progressDialog first. */
    private static void addMethod(LinearLayout box, final View.OnClickListener method, boolean waits) {
        // The number is the child count plus one, so it counts every view already in box: the
        // third button added reads "Method 3". For a method that waits, progressDialog is shown
        // before the method runs, so it is already up while the answer is awaited.
        addButton(box, context.getString(R.string.sites_method, box.getChildCount() + 1), !waits ? method : v -> {
            progressDialog.show();
            method.onClick(v);
        });
    }

    /** The list's retry (the chooser again) and cancel buttons; like an AlertDialog's, each closes the list first. */
    private static void addRetry(LinearLayout box, DialogInterface.OnClickListener retry) {
        // downloadDialog is dismissed before the listener runs, and the listener is given the
        // dialog and BUTTON_POSITIVE, just as an AlertDialog would pass them.
        addButton(box, context.getString(R.string.sites_retry), v -> {
            downloadDialog.dismiss();
            retry.onClick(downloadDialog, DialogInterface.BUTTON_POSITIVE);
        });
        addButton(box, context.getString(R.string.cancel), v -> {
            downloadDialog.dismiss();
            DialogClickListener.CANCEL_CHOOSER.onClick(downloadDialog, DialogInterface.BUTTON_NEGATIVE);
        });
    }

    /**
     * Closes the chooser, then runs a DownloadTask of the given type for url on the shared
     * context.
     */
    private static View.OnClickListener taskMethod(final Dialog chooser, final String url, final int type) {
        return v -> {
            chooser.dismiss();
            new DownloadTask(context, url, type).startDownload();
        };
    }

    /** Starts a web method screen for url (extra "myvidurl"), as VideoChooserClickListener does. */
    private static View.OnClickListener screenMethod(final Dialog chooser, final String url, final Class<?> screen) {
        return v -> {
            chooser.dismiss();
            // FLAG_ACTIVITY_NEW_TASK lets the screen start even when context is not an Activity.
            context.startActivity(new Intent(context, screen).putExtra("myvidurl", url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        };
    }

    /** GET of url with a browser user agent: the body of a success answer, else IOException. */
    public static String get(String url) throws IOException {
        Request request = new Request.Builder().url(url).header("User-Agent", USER_AGENT).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            // Any non-success status, or a missing body, becomes an IOException that names the
            // code and the URL. The try-with-resources block closes the response on both paths.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // The whole body is read into memory as one string.
            return response.body().string();
        }
    }

    /** The items {"items":[{"type","url","name"}]} the API of the setting answers for value. */
    public static ArrayList<ResponseItem> requestItems(int setting, String value) throws Exception {
        init();
        // The setting is a string resource that the URL-encoded value is appended to: a resource
        // ending in "?url=" with the value "a&b" gives "?url=a%26b". A body that is not JSON, or
        // that has no "items" array, throws a JSONException.
        JSONArray array = new JSONObject(get(context.getString(setting) + URLEncoder.encode(value, "UTF-8"))).getJSONArray("items");
        ArrayList<ResponseItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            // type and url are required, so one item without them fails the whole request; a
            // missing name becomes "media".
            items.add(new ResponseItem(item.getString("type"), item.getString("url"), item.optString("name", "media")));
        }
        return items;
    }

    /** Body of the method threads and tasks: ask the API of the setting, hand the answer on (deliver). */
    public static void fetchItems(int setting, String value) {
        // null marks a failed request for deliver.
        ArrayList<ResponseItem> items = null;
        try {
            items = requestItems(setting, value);
        } catch (Exception e) {
            // Network, status and JSON failures are only logged, and all end up as a null list,
            // which deliver turns into showError.
            e.printStackTrace();
        }
        deliver(items);
    }

    /** On the main thread: handleItems, or showError when the request failed (null). */
    public static void deliver(final List<ResponseItem> items) {
        // Posted to the main looper because callers run on background threads, and the dialogs may
        // only be touched from the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (items == null) {
                showError();
            } else {
                handleItems(items);
            }
        });
    }

    /** One item is downloaded at once; several fill downloadDialog, a row each; none is an error. */
    public static void handleItems(List<ResponseItem> items) {
        // An answer with no items counts as an error, and progressDialog is left for showError to
        // dismiss.
        if (items.isEmpty()) {
            showError();
            return;
        }
        progressDialog.dismiss();
        prepareDownloads();
        if (items.size() == 1) {
            ResponseItem item = items.get(0);
            // A single item skips the list: its DownloadClickListener is clicked directly with a
            // null view.
            new DownloadClickListener(item.mimeType, item.url, item.name, 2).onClick(null);
            return;
        }
        // Each item becomes a row labelled "name (type)", followed by retry and cancel buttons.
        LinearLayout box = box(downloadDialog, R.string.sites_files_title, new DialogDismissClickListener(downloadDialog, 3));
        for (ResponseItem item : items) {
            addButton(box, item.name + " (" + item.mimeType + ")", new DownloadClickListener(item.mimeType, item.url, item.name, 2));
        }
        addRetry(box, DialogClickListener.RELOAD_DOWNLOADS);
        downloadDialog.show();
    }

    /** A video answer: its formats in downloadDialog when it has several, else the video is downloaded at once. */
    public static void downloadVideo(Context ctx, Video video) {
        // DownloadHost is both the list of formats and the RecyclerView adapter that shows them.
        DownloadHost host = new DownloadHost(ctx, NAME_PREFIX, video);
        // It is an error only when there is no format choice and no direct URL either. One format
        // with an empty URL shows the error; one format with a URL downloads at once.
        if (host.getItemCount() < 2 && (video.getURL() == null || video.getURL().isEmpty())) {
            showError();
            return;
        }
        progressDialog.dismiss();
        prepareDownloads();
        if (host.getItemCount() < 2) {
            new ActionClickListener(host, video, 1).onClick(null);
            return;
        }
        LinearLayout box = box(downloadDialog, R.string.sites_formats_title, new DialogDismissClickListener(downloadDialog, 3));
        // The "best" button sits above the format list, so a single tap needs no choice of format.
        addButton(box, context.getString(R.string.sites_download_best), new ViewClickListener(host, 5));
        RecyclerView list = new RecyclerView(context);
        // A RecyclerView lays out no rows until it has a layout manager.
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(host);
        box.addView(list);
        addRetry(box, DialogClickListener.RELOAD_DOWNLOADS_B);
        downloadDialog.show();
    }
}
