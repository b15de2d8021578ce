/*
 * Dialog button handler that closes the dialog and starts one of several download paths for the
 * URL, chosen by type. Types 0 to 3 each open a different web-view activity, passing the URL as
 * the myvidurl extra and starting it from the shared DownloadVideosMain.context after init(). Type
 * 4 hands the URL to FbVideoDownloader with mode 2 and calls DownloadVideo. Any other type
 * requests video info from an info endpoint and passes InfoResponseListener with mode 0 to fetch.
 */
package app.download.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import callbacks.InfoResponseListener;

import com.androoapps.snaploder.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_7;
import com.androoapps.snaploder.webservices.DownloadVideosMain;
import com.androoapps.snaploder.webservices.FbVideoDownloader;

import network.Request;
import network.RequestBuilder;

public final class VideoChooserClickListener implements View.OnClickListener {
    // Selects which download method onClick uses.
    public final int type;
    public final Dialog dialog;
    public final String url;

    public VideoChooserClickListener(Dialog dialog, String str, int type) {
        this.type = type;
        this.dialog = dialog;
        this.url = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                this.dialog.dismiss();
                String str = this.url;
                System.out.println("wojfdjhfdjh myfgsdyfsfus=" + str);
                // Cases 0 to 3 are identical apart from the activity class. The URL travels only
                // as the myvidurl extra, so renaming that key changes what the started activity
                // receives.
                DownloadVideosMain.init();
                Intent intent = new Intent(DownloadVideosMain.context, FacebookDownloadCloudBypassWebview_method_1.class);
                intent.putExtra("myvidurl", str);
                // FLAG_ACTIVITY_NEW_TASK is what startActivity needs when the
                // context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                DownloadVideosMain.context.startActivity(intent);
                return;
            }
            case 1: {
                this.dialog.dismiss();
                String str = this.url;
                System.out.println("wojfdjhfdjh myfgsdyfsfus=" + str);
                DownloadVideosMain.init();
                Intent intent = new Intent(DownloadVideosMain.context, TikTokDownloadCloudBypassWebview_method_7.class);
                intent.putExtra("myvidurl", str);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                DownloadVideosMain.context.startActivity(intent);
                return;
            }
            case 2: {
                this.dialog.dismiss();
                String str = this.url;
                System.out.println("wojfdjhfdjh myfgsdyfsfus=" + str);
                DownloadVideosMain.init();
                Intent intent = new Intent(DownloadVideosMain.context, TikTokDownloadCloudBypassWebview_method_3.class);
                intent.putExtra("myvidurl", str);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                DownloadVideosMain.context.startActivity(intent);
                return;
            }
            case 3: {
                this.dialog.dismiss();
                String str = this.url;
                System.out.println("wojfdjhfdjh myfgsdyfsfus=" + str);
                DownloadVideosMain.init();
                Intent intent = new Intent(DownloadVideosMain.context, TikTokDownloadCloudBypassWebview_method_4.class);
                intent.putExtra("myvidurl", str);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                DownloadVideosMain.context.startActivity(intent);
                return;
            }
            case 4: {
                this.dialog.dismiss();
                // Unlike cases 0 to 3, this case does not call init() before reading
                // DownloadVideosMain.context.
                new FbVideoDownloader(DownloadVideosMain.context, this.url, 2).DownloadVideo();
                return;
            }
            // Every type above 4 takes this branch.
            default: {
                this.dialog.dismiss();
                // The URL goes into the query URL-encoded; the reply is handled by
                // InfoResponseListener with mode 0.
                String infoUrl = "https://videoinfo.example/api/info?url=" + Uri.encode(this.url) + "&flatten=True";
                RequestBuilder builder = new RequestBuilder(infoUrl);
                // The request is set up the same way as the check request in
                // DownloadClickListener, with requestType 2 on the builder.
                builder.requestType = 2;
                new Request(builder).fetch(new InfoResponseListener(0));
                return;
            }
        }
    }
}
