/*
 * Takes a link from the input field, a share intent or, in auto mode, the clipboard, and routes it
 * in onPasteText. An Instagram post opens a method dialog whose buttons call back into the
 * download methods here; any other link goes to DownloadVideosMain. The Instagram methods fetch
 * the post's JSON with Retrofit, OkHttp or helper threads, using the session cookie kept in
 * MediaUtils, and some chain to a further method when they fail. The web method drives the hidden
 * WebView instead, and all methods share the one progress dialog shown by the dialog handlers.
 */
package com.androoapps.snaploder.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.webservices.DownloadVideosMain;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.androidnetworking.error.ANError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.databinding.WebBinding;
import app.download.AdsInitializationListener;
import app.download.LanguageChoiceListener;
import app.download.MenuClickListener;
import app.download.RewardedAdCallback;
import app.net.MediaUtils;
import app.download.ActionClickListener;
import app.download.DialogClickListener;
import app.download.DownloadClickListener;
import app.download.DownloadClickListener2;
import app.download.InstagramDownloadCallback;
import app.download.InstagramDownloadThread;
import app.download.InstagramJsonCallback;
import app.download.LinkDownloadThread;
import app.download.LinkWebViewClient;
import app.download.MediaFetchThread;
import app.download.StatusMessageRunnable;
import app.net.InstagramApi;
import app.net.PrefReader;
import kotlin.jvm.internal.Ref;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * The start screen after the splash: a link input with paste and download buttons, the auto
 * download switch, the native ad slot, and a hidden WebView for the web download method.
 */
public class MainActivity extends AppCompatActivity {
    public static final String TAG = "MainActivity";
    /** Google's published test unit for rewarded ads. */
    public static final String REWARDED_AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";
    private static final Pattern LINK = Pattern.compile("https?://\\S*[^\\s.,;:!?)]", Pattern.CASE_INSENSITIVE);

    /** One dialog under two names; both fields always hold the same object. */
    public ProgressDialog progressDialog;
    public Dialog progressDralogGenaratinglink;

    public WebBinding binding;
    public FrameLayout nativeAdContainer;
    public RewardedAd rewardedAd;
    public Object interstitialAd;
    /** whatsapp_pref/inappads; "nnn" means ads are shown. */
    public String adStatus;

    // Scratch values of one download, set just before it and reset to "" after it.
    public String videoUrl = "";
    public String imageUrl = "";
    public String photoUrl = "";
    public String userPrefix = "";
    public String userNamePrefix = "";
    public String filePrefix = "";
    /** Put before the file name of Instagram downloads. */
    public String downloadPath = "";
    /** Start of the file names of the web download method. */
    public String downloadName = "post";

    public EditText linkInput;
    /** Hands each new clip to onPasteText while auto mode is on; null while it is off. */
    private ClipboardManager.OnPrimaryClipChangedListener clipWatcher;

    /** The language stored by the language dialog (lang_pref/lang) is this screen's language. */
    @Override
    protected void attachBaseContext(Context base) {
        // This is read while the activity is being attached, before onCreate, so a newly chosen
        // language shows only when this activity is created again.
        String lang = base.getSharedPreferences("lang_pref", MODE_PRIVATE).getString("lang", null);
        if (lang != null) {
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.setLocale(new Locale(lang));
            // The wrapped context carries the changed locale, so every resource lookup of this
            // activity uses that language.
            base = base.createConfigurationContext(configuration);
        }
        super.attachBaseContext(base);
    }

    /** Browser user agent of the post JSON requests made here. */
    private static final String USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.107 Safari/537.36";
    /** Cookie of the request whose mode-0 reply InstagramDownloadCallback is handling; null otherwise. */
    private String dataReplyCookie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        binding = new WebBinding(findViewById(R.id.webView));
        nativeAdContainer = findViewById(R.id.nativeAdContainer);
        // A missing preference counts as "nnn", so ads are shown until something stores another
        // value.
        adStatus = getSharedPreferences("whatsapp_pref", MODE_PRIVATE).getString("inappads", "nnn");
        progressDialog = new ProgressDialog(this);
        // Code that dismisses either field closes the same dialog, since no second dialog is ever
        // created.
        progressDralogGenaratinglink = progressDialog;
        linkInput = findViewById(R.id.linkInput);
        findViewById(R.id.pasteButton).setOnClickListener(new MenuClickListener(this, 6));
        findViewById(R.id.downloadButton).setOnClickListener(v -> onPasteText(linkInput.getText().toString()));
        // Codes 6 (paste) and 7 (auto switch) sit outside the menu loop's range, so they never
        // collide with the row codes set below.
        autoSwitch().setOnClickListener(new MenuClickListener(this, 7));
        // Menu rows: 0 exit, 1 gallery, 2 supported apps, 3 settings, 4 status saver, 5 Instagram
        // downloader; any other value (8) is the store listing.
        int[] menu = {R.id.menuExit, R.id.menuGallery, R.id.menuSupportedApps, R.id.menuSettings,
                R.id.menuStatusSaver, R.id.menuDownloader, R.id.menuStore};
        for (int i = 0; i < menu.length; i++) {
            // The store row has index 6 and is mapped to 8, leaving 6 for the paste button.
            findViewById(menu[i]).setOnClickListener(new MenuClickListener(this, i < 6 ? i : 8));
        }
        findViewById(R.id.menuLanguage).setOnClickListener(v -> showLanguageDialog());
        MobileAds.initialize(this, new AdsInitializationListener(this));
        loadRewardedAd();
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back never leaves the screen directly; only the dialog's exit button finishes
                // it.
                showRateDialog();
            }
        });
        // The logged-in requests read the session cookie from MediaUtils; after a restart it comes
        // from the stored login.
        String login = new PrefReader(this).loginCookie();
        // When nothing is stored, the MediaUtils fields keep whatever they already hold.
        if (login != null) {
            MediaUtils.tempCookies = login;
            MediaUtils.myInstagramTempCookies = login;
        }
        Intent intent = getIntent();
        // Only a fresh start handles the shared text, so recreating the activity on rotation does
        // not start the same download again.
        if (savedInstanceState == null && Intent.ACTION_SEND.equals(intent.getAction())
                && "text/plain".equals(intent.getType())) {
            onPasteText(intent.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Override
    protected void onDestroy() {
        // The clipboard listener is registered with a system service and refers to this activity,
        // so it is removed here before the screen is gone.
        disableAuto();
        super.onDestroy();
    }

    /** Loads the rewarded ad of auto mode into rewardedAd (a shown ad is used up). */
    public void loadRewardedAd() {
        // RewardedAdCallback in mode 0 receives the loaded ad; because a shown ad cannot be shown
        // again, this has to be called again after each showing.
        RewardedAd.load(this, REWARDED_AD_UNIT_ID, new AdRequest.Builder().build(), new RewardedAdCallback(this, 0));
    }

    public CompoundButton getToggle() {
        // Returns the same view as autoSwitch; findViewById runs on every call, so nothing is
        // cached.
        return (CompoundButton) findViewById(R.id.autoSwitch);
    }

    public CompoundButton autoSwitch() {
        return (CompoundButton) findViewById(R.id.autoSwitch);
    }

    /**
     * Puts the pasted, shared or copied text in the link field and routes its link: an Instagram
     * post to the Instagram method dialog, any other link to DownloadVideosMain. An empty clipboard
     * arrives as "null"; text without a link starts nothing.
     */
    public void onPasteText(String text) {
        // Null and the text "null" both become empty, and any other text is trimmed before the
        // search.
        String value = text == null || text.equals("null") ? "" : text.trim();
        Matcher matcher = LINK.matcher(value);
        if (!matcher.find()) {
            if (!value.isEmpty()) {
                // Text without a link stays in the field so the user can see what was read; empty
                // text leaves the field unchanged.
                linkInput.setText(value);
            }
            MediaUtils.showToast(this, getString(R.string.main_no_link));
            return;
        }
        // Only the first link in the text is used; the field is overwritten with just that link.
        String url = matcher.group();
        linkInput.setText(url);
        if (isInstagramPost(url)) {
            showInstagramDialog(url);
        } else {
            DownloadVideosMain.start(this, url);
        }
    }

    private static boolean isInstagramPost(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase(Locale.ROOT);
        List<String> path = uri.getPathSegments();
        // The marker may be any path segment, not just the first, and a link without a host gives
        // the empty host, which matches nothing here.
        return (host.equals("instagram.com") || host.endsWith(".instagram.com") || host.equals("instagr.am"))
                && (path.contains("p") || path.contains("reel") || path.contains("reels") || path.contains("tv"));
    }

    /** Auto mode: every new text clip goes to onPasteText. */
    public void enableAuto() {
        if (clipWatcher != null) {
            // Without this guard a second listener would be added, and each copy would start every
            // download twice.
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipWatcher = () -> {
            ClipData clip = clipboard.getPrimaryClip();
            // A clip whose first item has no text, such as a copied URI, is ignored rather than
            // passed on as "null".
            if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
                onPasteText(clip.getItemAt(0).getText().toString());
            }
        };
        clipboard.addPrimaryClipChangedListener(clipWatcher);
    }

    public void disableAuto() {
        if (clipWatcher != null) {
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).removePrimaryClipChangedListener(clipWatcher);
            // Setting the field to null lets enableAuto register a new listener later.
            clipWatcher = null;
        }
    }

    /** Language rows 1 en, 2 fr, 3 ar, 4 ur, 5 de, 6 tr, 7 pt, 8 zh, 9 hi, and a close button. */
    public void showLanguageDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_language);
        int[] rows = {R.id.langEn, R.id.langFr, R.id.langAr, R.id.langUr, R.id.langDe, R.id.langTr,
                R.id.langPt, R.id.langZh, R.id.langHi};
        for (int i = 0; i < rows.length; i++) {
            // Rows get the codes 1 to 9 in the order of the array, so changing the order of rows
            // changes the language each row selects.
            dialog.findViewById(rows[i]).setOnClickListener(new LanguageChoiceListener(this, dialog, i + 1));
        }
        // The close button uses the other LanguageChoiceListener constructor, which takes no row
        // code.
        dialog.findViewById(R.id.langClose).setOnClickListener(new LanguageChoiceListener(dialog, this));
        dialog.show();
    }

    /** Shown on back: rate opens the store listing, exit leaves the screen. */
    public void showRateDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.main_rate_title)
                .setMessage(R.string.main_rate_message)
                .setPositiveButton(R.string.main_rate, null)
                .setNegativeButton(R.string.main_exit, (d, which) -> finish())
                .create();
        dialog.show();
        // getButton returns the button only after show(); setting a listener on the button itself
        // replaces the dialog's own click handling, so the positive button no longer dismisses by
        // itself and ActionClickListener code 4 receives the dialog to deal with.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new app.downloader.ui.ActionClickListener(this, dialog, 4));
    }

    /** The Instagram method chooser for an Instagram post link (onPasteText). */
    public void showInstagramDialog(String url) {
        View view = getLayoutInflater().inflate(R.layout.dialog_instagram_method, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.insta_method_title).setView(view)
                .setNegativeButton(R.string.cancel, DialogClickListener.DISMISS_MAIN_A).create();
        // The holder lets the four DownloadClickListener buttons share one link reference, while
        // the other buttons get the link itself.
        Ref.ObjectRef<String> urlRef = new Ref.ObjectRef<>();
        urlRef.element = url;
        view.findViewById(R.id.instaMethod1).setOnClickListener(new ActionClickListener(dialog, this, url, 0));
        view.findViewById(R.id.instaMethod2).setOnClickListener(new ActionClickListener(dialog, this, url, 1));
        view.findViewById(R.id.instaMethod3).setOnClickListener(new DownloadClickListener(dialog, this, urlRef, 1));
        view.findViewById(R.id.instaMethod4).setOnClickListener(new DownloadClickListener(dialog, this, urlRef, 0));
        view.findViewById(R.id.instaMethod5).setOnClickListener(new DownloadClickListener2(dialog, this, urlRef, url, 0));
        view.findViewById(R.id.instaMethod6).setOnClickListener(new DownloadClickListener2(dialog, this, urlRef, url, 1));
        view.findViewById(R.id.instaMethodWeb).setOnClickListener(new ActionClickListener(dialog, this, url, 2));
        dialog.show();
    }

    private InstagramApi instagramApi() {
        return InstagramApi.retrofit().create(InstagramApi.class);
    }

    /** The post's JSON (GraphQL shape) through Retrofit, handled by InstagramDownloadCallback mode 0. */
    public void downloadInstagramImageOrVideodata(String url, final String cookie) {
        // A reply that fails to parse makes the callback call this again without a cookie. If the
        // failed request had none, the same request would fail again, and again: throwing lets
        // the callback's catch close the dialog and show error_occ instead.
        if ("".equals(dataReplyCookie)) {
            throw new IllegalStateException("the request without a cookie already failed");
        }
        // One callback is created per request and used for both the reply and the failure.
        final InstagramDownloadCallback callback = new InstagramDownloadCallback(this, url, 0);
        // The same query suffix "?__a=1&__d=dis" is added to the post link by every JSON method in
        // this class.
        instagramApi().getPost(url + "?__a=1&__d=dis", cookie, USER_AGENT).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                // Example: a request with cookie "abc" fails to parse, the callback retries with
                // "" while this holds "abc" and the request is sent; if that reply also fails, the
                // next retry finds "" here and throws.
                dataReplyCookie = cookie;
                try {
                    callback.onResponse(call, response);
                } finally {
                    // Resetting in finally, even when the callback throws, keeps a later request
                    // for another link from being refused.
                    dataReplyCookie = null;
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /** The same GET with the login cookie; the reply is the items shape (InstagramDownloadCallback mode 1). */
    @SuppressWarnings("unchecked")
    public void downloadInstagramImageOrVideodata_withlogin(String url, String cookie) {
        // Unlike the method above, this one has no guard against the callback asking again, since
        // it tracks no reply cookie.
        instagramApi().getPost(url + "?__a=1&__d=dis", cookie, USER_AGENT).enqueue(new InstagramDownloadCallback(this, url, 1));
    }

    public void downloadInstagramImageOrVideodata_old(String url, String cookie) {
        // The cookie is stored in the shared field before the thread starts, because this method
        // passes it to the thread only through MediaUtils.
        MediaUtils.tempCookies = cookie;
        // The random index ranges from 0 to userAgents.length minus 1, so each call may use a
        // different entry of that array.
        new MediaFetchThread(url + "?__a=1&__d=dis", new Random().nextInt(MediaUtils.userAgents.length), this, MediaFetchThread.DEFAULT_MODE).start();
    }

    /** GET of the post's JSON with the login cookie; InstagramJsonCallback gets the reply on the main thread. */
    public void downloadInstagramImageOrVideodata_old_withlogin(String url, String cookie) {
        final InstagramJsonCallback callback = new InstagramJsonCallback(this);
        Request request = new Request.Builder().url(url + "?__a=1&__d=dis").header("Cookie", cookie).header("User-Agent", USER_AGENT).build();
        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(new ANError(e));
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, final Response response) throws IOException {
                // The body is read here on OkHttp's background thread, because reading it blocks
                // and it can be read only once; only the finished string is passed to the main
                // thread.
                final String body = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!response.isSuccessful()) {
                            // A status outside 200 to 299 becomes an ANError that carries the body
                            // text, so the callback's error path can inspect it.
                            ANError error = new ANError(response);
                            error.setErrorBody(body);
                            callback.onError(error);
                            return;
                        }
                        try {
                            callback.onResponse(new JSONObject(body));
                        } catch (Exception e) {
                            // A body that is not valid JSON reaches the same error path as a
                            // network failure.
                            callback.onError(new ANError(e));
                        }
                    }
                });
            }
        });
    }

    /** Method 1: the post's JSON; on failure InstagramDownloadThread goes on to method 2 itself. */
    public void downloadInstagramImageOrVideoResponseOkhttp(String url) {
        new InstagramDownloadThread(this, url).start();
    }

    /**
     * Method 2: the post's JSON with the session cookie; a reply in the logged-in items shape is
     * downloaded by LinkDownloadThread. Otherwise status 0-2 is shown and method 3 runs
     * (InstagramDownloadThread mode 1: sssinstagram, then instadownloader).
     */
    public void downloadInstagramImageOrVideoResOkhttpM2(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status;
                try {
                    // execute blocks, which is why the request runs on its own thread and not on
                    // the main thread.
                    Request request = new Request.Builder().url(url + "?__a=1&__d=dis").header("Cookie", MediaUtils.myInstagramTempCookies).header("User-Agent", USER_AGENT).build();
                    Response response = new OkHttpClient().newCall(request).execute();
                    // peekBody reads a copy of the body without using it up, so LinkDownloadThread
                    // still receives an unread response.
                    if (response.code() == 200 && response.peekBody(Long.MAX_VALUE).string().contains("\"items\"")) {
                        new LinkDownloadThread(url, response, MainActivity.this).start();
                        // Returning here skips the status message and method 3; from this point
                        // LinkDownloadThread handles the rest of the download.
                        return;
                    }
                    // 0: a reply without the items (no login), 1: an error status.
                    status = response.code() == 200 ? 0 : 1;
                    // The response is closed only on the paths that do not hand it to
                    // LinkDownloadThread.
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    status = 2;
                }
                runOnUiThread(new StatusMessageRunnable(MainActivity.this, status));
                // Method 3 starts on every path that reaches this line, after the status message
                // has been queued for the main thread.
                new InstagramDownloadThread(url, MainActivity.this, 1).start();
            }
        }).start();
    }

    /** The web method: the downloader page in the hidden WebView, driven by LinkWebViewClient. */
    public void loginSnapIntaWeb(String url) {
        progressDialog.show();
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // New lists and a new flag are made for every call, so no state carries over from an
        // earlier run of the web method.
        binding.webView.setWebViewClient(new LinkWebViewClient(url, this, new Handler(Looper.getMainLooper()), new ArrayList(), new ArrayList(), new Ref.BooleanRef()));
        binding.webView.loadUrl(getString(R.string.url_web_method_insta));
    }

    /** Method 1 button of the Instagram link dialog. */
    public static void onLinkDialogClick(Dialog dialog, MainActivity activity, String url) {
        // The chooser is dismissed before the progress dialog appears, so the two are never on
        // screen together.
        dialog.dismiss();
        activity.progressDialog.show();
        activity.downloadInstagramImageOrVideoResponseOkhttp(url);
    }

    /** Method 2 button of the Instagram link dialog. */
    public static void onLinkDialogAlternateClick(Dialog dialog, MainActivity activity, String url) {
        dialog.dismiss();
        activity.progressDialog.show();
        activity.downloadInstagramImageOrVideoResOkhttpM2(url);
    }
}
