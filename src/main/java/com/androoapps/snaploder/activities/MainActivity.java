package com.androoapps.snaploder.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.androoapps.snaploder.R;
import com.google.android.gms.ads.rewarded.RewardedAd;

import AlertDialogs.AppContext;
import app.databinding.WebBinding;

/**
 * The start screen after the splash: a link input with paste and download buttons, the auto
 * download switch, the native ad slot, and a hidden WebView for the web download method.
 */
public class MainActivity extends AppContext {
    public static final String TAG = "MainActivity";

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        binding = new WebBinding(findViewById(R.id.webView));
        nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);
        adStatus = getSharedPreferences("whatsapp_pref", MODE_PRIVATE).getString("inappads", "nnn");
        progressDialog = new ProgressDialog(this);
        progressDralogGenaratinglink = progressDialog;
    }

    public CompoundButton getToggle() {
        return (CompoundButton) findViewById(R.id.autoSwitch);
    }

    public CompoundButton autoSwitch() {
        return (CompoundButton) findViewById(R.id.autoSwitch);
    }

    public void onPasteText(String text) {
        throw new UnsupportedOperationException("issue 4");
    }

    public void enableAuto() {
        throw new UnsupportedOperationException("issue 4");
    }

    public void disableAuto() {
        throw new UnsupportedOperationException("issue 4");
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
