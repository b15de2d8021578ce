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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.webservices.DownloadVideosMain;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import AlertDialogs.AppContext;
import app.databinding.WebBinding;
import app.download.AdsInitializationListener;
import app.download.LanguageChoiceListener;
import app.download.MenuClickListener;
import app.download.RewardedAdCallback;
import app.net.MediaUtils;

/**
 * The start screen after the splash: a link input with paste and download buttons, the auto
 * download switch, the native ad slot, and a hidden WebView for the web download method.
 */
public class MainActivity extends AppContext {
    public static final String TAG = "MainActivity";
    /** Google's published test unit for rewarded ads. */
    public static final String REWARDED_AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";
    private static final Pattern LINK = Pattern.compile("https?://\\S+", Pattern.CASE_INSENSITIVE);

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
        String lang = base.getSharedPreferences("lang_pref", MODE_PRIVATE).getString("lang", null);
        if (lang != null) {
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.setLocale(new Locale(lang));
            base = base.createConfigurationContext(configuration);
        }
        super.attachBaseContext(base);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        binding = new WebBinding(findViewById(R.id.webView));
        nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);
        adStatus = getSharedPreferences("whatsapp_pref", MODE_PRIVATE).getString("inappads", "nnn");
        progressDialog = new ProgressDialog(this);
        progressDralogGenaratinglink = progressDialog;
        linkInput = (EditText) findViewById(R.id.linkInput);
        findViewById(R.id.pasteButton).setOnClickListener(new MenuClickListener(this, 6));
        findViewById(R.id.downloadButton).setOnClickListener(v -> onPasteText(linkInput.getText().toString()));
        autoSwitch().setOnClickListener(new MenuClickListener(this, 7));
        // Menu rows: 0 exit, 1 gallery, 2 supported apps, 3 settings, 4 status saver, 5 Instagram
        // downloader; any other value (8) is the store listing.
        int[] menu = {R.id.menuExit, R.id.menuGallery, R.id.menuSupportedApps, R.id.menuSettings,
                R.id.menuStatusSaver, R.id.menuDownloader, R.id.menuStore};
        for (int i = 0; i < menu.length; i++) {
            findViewById(menu[i]).setOnClickListener(new MenuClickListener(this, i < 6 ? i : 8));
        }
        findViewById(R.id.menuLanguage).setOnClickListener(v -> showLanguageDialog());
        MobileAds.initialize(this, new AdsInitializationListener(this));
        loadRewardedAd();
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showRateDialog();
            }
        });
        Intent intent = getIntent();
        if (savedInstanceState == null && Intent.ACTION_SEND.equals(intent.getAction())
                && "text/plain".equals(intent.getType())) {
            onPasteText(intent.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Override
    protected void onDestroy() {
        disableAuto();
        super.onDestroy();
    }

    /** Loads the rewarded ad of auto mode into rewardedAd (a shown ad is used up). */
    public void loadRewardedAd() {
        RewardedAd.load(this, REWARDED_AD_UNIT_ID, new AdRequest.Builder().build(), new RewardedAdCallback(this, 0));
    }

    public CompoundButton getToggle() {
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
        String value = text == null || text.equals("null") ? "" : text.trim();
        Matcher matcher = LINK.matcher(value);
        if (!matcher.find()) {
            if (!value.isEmpty()) {
                linkInput.setText(value);
            }
            MediaUtils.showToast(this, getString(R.string.main_no_link));
            return;
        }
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
        return (host.equals("instagram.com") || host.endsWith(".instagram.com") || host.equals("instagr.am"))
                && (path.contains("p") || path.contains("reel") || path.contains("reels") || path.contains("tv"));
    }

    /** Auto mode: every new text clip goes to onPasteText. */
    public void enableAuto() {
        if (clipWatcher != null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipWatcher = () -> {
            ClipData clip = clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
                onPasteText(clip.getItemAt(0).getText().toString());
            }
        };
        clipboard.addPrimaryClipChangedListener(clipWatcher);
    }

    public void disableAuto() {
        if (clipWatcher != null) {
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).removePrimaryClipChangedListener(clipWatcher);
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
            dialog.findViewById(rows[i]).setOnClickListener(new LanguageChoiceListener(this, dialog, i + 1));
        }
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
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new app.downloader.ui.ActionClickListener(this, dialog, 4));
    }

    /** The Instagram method chooser for an Instagram post link (onPasteText). */
    public void showInstagramDialog(String url) {
        throw new UnsupportedOperationException("issue 5");
    }

    public void downloadInstagramImageOrVideodata(String url, String cookie) {
        throw new UnsupportedOperationException("issue 5");
    }

    public void downloadInstagramImageOrVideodata_withlogin(String url, String cookie) {
        throw new UnsupportedOperationException("issue 5");
    }

    public void downloadInstagramImageOrVideodata_old(String url, String cookie) {
        throw new UnsupportedOperationException("issue 5");
    }

    public void downloadInstagramImageOrVideodata_old_withlogin(String url, String cookie) {
        throw new UnsupportedOperationException("issue 5");
    }

    public void downloadInstagramImageOrVideoResponseOkhttp(String url) {
        throw new UnsupportedOperationException("issue 5");
    }

    public void downloadInstagramImageOrVideoResOkhttpM2(String url) {
        throw new UnsupportedOperationException("issue 5");
    }

    public void loginSnapIntaWeb(String url) {
        throw new UnsupportedOperationException("issue 5");
    }

    /** Method 1 button of the Instagram link dialog. */
    public static void onLinkDialogClick(Dialog dialog, MainActivity activity, String url) {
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
