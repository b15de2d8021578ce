/*
 * Handles click actions for several screens in one View.OnClickListener, picked by the kind passed
 * in with a target object. Kinds 0 and 2 forward the click to a static handleClick on the bulk
 * profile or search activity. Kind 1 goes back, kind 3 returns a cancelled result and finishes,
 * and kinds 5 and 6 start an .mp4 download. Kinds 4, 7 to 12 and default open a web address in one
 * specific app and show a toast if that app is absent. The target is cast to the type its kind
 * expects, so a mismatched pair throws ClassCastException on click.
 */
package app.download;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.downloader.ui.DownloadHost;
import app.net.MediaUtils;
import app.util.Downloader;

import com.androoapps.snaploder.activities.BulkDownloaderProfileActivity;
import com.androoapps.snaploder.activities.FullImageActivity;
import com.androoapps.snaploder.activities.InstagramBulkDownloaderSearch;
import com.androoapps.snaploder.activities.SubscriptionActivity;
import com.androoapps.snaploder.activities.TikTokDownloadWebview;
import com.androoapps.snaploder.extraFeatures.TikTokWebview;
import com.androoapps.snaploder.tiktok_methods.FacebookDownloadCloudBypassWebview_method_2;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_2;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_5;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_7;

import java.util.Objects;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 0 to 12 have their own case; any other value takes the
     * default branch.
     */
    public final int kind;

    /**
     * The object the action runs on. Its required type depends on kind, and it is only cast at
     * click time.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a wrong target type or a null target only fails when the view is
     * clicked.
     */
    public ViewClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Passes the activity and the clicked view to the activity's static handleClick.
                BulkDownloaderProfileActivity.handleClick((BulkDownloaderProfileActivity) this.target, view);
                return;
            case 1:
                FullImageActivity fullImageActivity = (FullImageActivity) this.target;
                int fullImageMode = FullImageActivity.DEFAULT_MODE;
                // The click acts like the system back button for this activity.
                fullImageActivity.onBackPressed();
                return;
            case 2:
                InstagramBulkDownloaderSearch.handleClick((InstagramBulkDownloaderSearch) this.target, view);
                return;
            case 3:
                SubscriptionActivity subscriptionActivity = (SubscriptionActivity) this.target;
                int subscriptionMode = SubscriptionActivity.DEFAULT_MODE;
                // Casting null succeeds, so a null target is caught here with a
                // NullPointerException instead.
                Objects.requireNonNull(subscriptionActivity);
                Intent intent = new Intent();
                // The calling screen receives a cancel with an empty intent.
                subscriptionActivity.setResult(Activity.RESULT_CANCELED, intent);
                // setResult comes before finish so that the result is set when the activity
                // closes.
                subscriptionActivity.finish();
                return;
            case 4:
                TikTokDownloadWebview tikTokDownloadWebview = (TikTokDownloadWebview) this.target;
                String webviewTag = TikTokDownloadWebview.TAG;
                Objects.requireNonNull(tikTokDownloadWebview);
                try {
                    // setPackage limits the VIEW intent to one installed app and there is no
                    // browser fallback. If that app is absent, startActivity throws
                    // ActivityNotFoundException and the toast is shown.
                    Intent webviewIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.tiktok.com/"));
                    webviewIntent.setPackage("com.zhiliaoapp.musically");
                    tikTokDownloadWebview.startActivity(webviewIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    MediaUtils.showToast(tikTokDownloadWebview, "Tiktok not Installed");
                    return;
                }
            case 5:
                DownloadHost downloadHost = (DownloadHost) this.target;
                // The file name is fileNamePrefix + "_" + current millis; for example, prefix
                // "clip" at 1700 ms gives "clip_1700", saved as .mp4.
                Downloader.download(downloadHost.context, downloadHost.videoUrl, downloadHost.fileNamePrefix + "_" + System.currentTimeMillis(), ".mp4");
                return;
            case 6:
                TikTokWebview tikTokWebview = (TikTokWebview) this.target;
                String url = tikTokWebview.videoUrl;
                // Downloads only when videoUrl is non-null, non-empty and contains "http";
                // otherwise the click does nothing.
                if (url != null && !url.equals("") && tikTokWebview.videoUrl.contains("http")) {
                    // A fixed prefix plus current millis, saved as .mp4.
                    Downloader.download(tikTokWebview, tikTokWebview.videoUrl, "TikTokWeb_" + System.currentTimeMillis(), ".mp4");
                    return;
                }
                return;
            case 7:
                FacebookDownloadCloudBypassWebview_method_2 facebookDownloadCloudBypassWebview_method_2 = (FacebookDownloadCloudBypassWebview_method_2) this.target;
                int facebookMode = FacebookDownloadCloudBypassWebview_method_2.DEFAULT_MODE;
                Objects.requireNonNull(facebookDownloadCloudBypassWebview_method_2);
                try {
                    // Opens a different address from the other kinds, but with the same package
                    // restriction and the same toast when nothing handles it.
                    Intent facebookIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.getfvid.com/"));
                    facebookIntent.setPackage("com.zhiliaoapp.musically");
                    facebookDownloadCloudBypassWebview_method_2.startActivity(facebookIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    MediaUtils.showToast(facebookDownloadCloudBypassWebview_method_2, "Tiktok not Installed");
                    return;
                }
            case 8:
                // Same pattern as kind 4 on another activity class. Kinds 9 to 12 and default
                // repeat it as copies, so a change made in one branch does not reach the others.
                TikTokDownloadCloudBypassWebview_method_2 tikTokDownloadCloudBypassWebview_method_2 = (TikTokDownloadCloudBypassWebview_method_2) this.target;
                String methodTwoTag = TikTokDownloadCloudBypassWebview_method_2.TAG;
                Objects.requireNonNull(tikTokDownloadCloudBypassWebview_method_2);
                try {
                    Intent methodTwoIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.tiktok.com/"));
                    methodTwoIntent.setPackage("com.zhiliaoapp.musically");
                    tikTokDownloadCloudBypassWebview_method_2.startActivity(methodTwoIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    MediaUtils.showToast(tikTokDownloadCloudBypassWebview_method_2, "Tiktok not Installed");
                    return;
                }
            case 9:
                TikTokDownloadCloudBypassWebview_method_3 tikTokDownloadCloudBypassWebview_method_3 = (TikTokDownloadCloudBypassWebview_method_3) this.target;
                String methodThreeTag = TikTokDownloadCloudBypassWebview_method_3.TAG;
                Objects.requireNonNull(tikTokDownloadCloudBypassWebview_method_3);
                try {
                    Intent methodThreeIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.tiktok.com/"));
                    methodThreeIntent.setPackage("com.zhiliaoapp.musically");
                    tikTokDownloadCloudBypassWebview_method_3.startActivity(methodThreeIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    MediaUtils.showToast(tikTokDownloadCloudBypassWebview_method_3, "Tiktok not Installed");
                    return;
                }
            case 10:
                TikTokDownloadCloudBypassWebview_method_4 tikTokDownloadCloudBypassWebview_method_4 = (TikTokDownloadCloudBypassWebview_method_4) this.target;
                String methodFourTag = TikTokDownloadCloudBypassWebview_method_4.TAG;
                Objects.requireNonNull(tikTokDownloadCloudBypassWebview_method_4);
                try {
                    Intent methodFourIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.tiktok.com/"));
                    methodFourIntent.setPackage("com.zhiliaoapp.musically");
                    tikTokDownloadCloudBypassWebview_method_4.startActivity(methodFourIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    MediaUtils.showToast(tikTokDownloadCloudBypassWebview_method_4, "Tiktok not Installed");
                    return;
                }
            case 11:
                TikTokDownloadCloudBypassWebview_method_5 tikTokDownloadCloudBypassWebview_method_5 = (TikTokDownloadCloudBypassWebview_method_5) this.target;
                String methodFiveTag = TikTokDownloadCloudBypassWebview_method_5.TAG;
                Objects.requireNonNull(tikTokDownloadCloudBypassWebview_method_5);
                try {
                    Intent methodFiveIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.tiktok.com/"));
                    methodFiveIntent.setPackage("com.zhiliaoapp.musically");
                    tikTokDownloadCloudBypassWebview_method_5.startActivity(methodFiveIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    MediaUtils.showToast(tikTokDownloadCloudBypassWebview_method_5, "Tiktok not Installed");
                    return;
                }
            case 12:
                TikTokDownloadCloudBypassWebview_method_6 tikTokDownloadCloudBypassWebview_method_6 = (TikTokDownloadCloudBypassWebview_method_6) this.target;
                String methodSixTag = TikTokDownloadCloudBypassWebview_method_6.TAG;
                Objects.requireNonNull(tikTokDownloadCloudBypassWebview_method_6);
                try {
                    Intent methodSixIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.tiktok.com/"));
                    methodSixIntent.setPackage("com.zhiliaoapp.musically");
                    tikTokDownloadCloudBypassWebview_method_6.startActivity(methodSixIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    MediaUtils.showToast(tikTokDownloadCloudBypassWebview_method_6, "Tiktok not Installed");
                    return;
                }
            // Any kind of 13 or above, or below 0, lands here and needs a
            // TikTokDownloadCloudBypassWebview_method_7 target.
            default:
                TikTokDownloadCloudBypassWebview_method_7 tikTokDownloadCloudBypassWebview_method_7 = (TikTokDownloadCloudBypassWebview_method_7) this.target;
                String methodSevenTag = TikTokDownloadCloudBypassWebview_method_7.TAG;
                Objects.requireNonNull(tikTokDownloadCloudBypassWebview_method_7);
                try {
                    Intent methodSevenIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.tiktok.com/"));
                    methodSevenIntent.setPackage("com.zhiliaoapp.musically");
                    tikTokDownloadCloudBypassWebview_method_7.startActivity(methodSevenIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    MediaUtils.showToast(tikTokDownloadCloudBypassWebview_method_7, "Tiktok not Installed");
                    return;
                }
        }
    }
}
