/*
 * Handles a JSON object response from the androidnetworking request listener by binding it with
 * Gson to the logged-in item model and downloading its media. Only the first item is read: for
 * media type 8 each carousel child is downloaded in order, otherwise the item itself, as a video
 * for media type 2 and as an image for any other type. The shared MainActivity fields videoUrl and
 * imageUrl are set before each Downloader.download call and reset to empty after it. The progress
 * dialog is dismissed on both the success and error paths, and this callback never retries.
 */
package app.download;

import com.androidnetworking.error.ANError;
import com.androoapps.snaploder.R;
import com.androoapps.snaploder.activities.MainActivity;
import com.androoapps.snaploder.models.instawithlogin.CarouselMedia;
import com.androoapps.snaploder.models.instawithlogin.Item;
import com.androoapps.snaploder.models.instawithlogin.ModelInstaWithLogin;
import com.google.gson.Gson;

import app.net.MediaUtils;
import app.util.Downloader;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public final class InstagramJsonCallback implements com.androidnetworking.interfaces.JSONObjectRequestListener {

    public final MainActivity activity;

    public InstagramJsonCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ANError aNError) {
        String str = "myresponseis111 exp " + aNError.getMessage();
        System.out.println(str);
        try {
            this.activity.progressDralogGenaratinglink.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaUtils.showMessage(this.activity, this.activity.getResources().getString(R.string.somthing));
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        // The JSONObject is turned back into text so Gson can bind it with the type from
        // LoginTypeTokenThree.
        String json = jSONObject.toString();
        System.out.println("myresponseis111 eeee " + json);
        try {
            Type type = new LoginTypeTokenThree().getType();
            ModelInstaWithLogin modelInstaWithLogin = (ModelInstaWithLogin) new Gson().fromJson(json, type);
            // No underscore is appended, so the username is joined directly to the MediaUtils
            // name; an empty items list or a missing user throws into the catch below.
            String username = modelInstaWithLogin.getItems().get(0).getUser().getUsername();
            // Media type 8 is a carousel, 2 is a video
            if (modelInstaWithLogin.getItems().get(0).getMediaType() == 8) {
                List<CarouselMedia> carouselMedia = modelInstaWithLogin.getItems().get(0).getCarouselMedia();
                int size = carouselMedia.size();
                // Video children do not dismiss the dialog inside the loop, while image children
                // do; the dismiss after the branches closes it either way.
                for (int i = 0; i < size; i++) {
                    if (carouselMedia.get(i).getMediaType() == 2) {
                        this.activity.videoUrl = carouselMedia.get(i).getVideoVersions().get(0).geturl();
                        MainActivity mainActivity = this.activity;
                        String videoUrl = mainActivity.videoUrl;
                        Downloader.download(mainActivity, videoUrl, username + MediaUtils.fileNameFromUrl(videoUrl), ".mp4");
                        this.activity.videoUrl = "";
                    } else {
                        // Only the first image candidate is read; an empty candidates list throws
                        // and skips the remaining children.
                        this.activity.imageUrl = carouselMedia.get(i).getImageVersions2().getCandidates().get(0).geturl();
                        MainActivity mainActivity = this.activity;
                        String imageUrl = mainActivity.imageUrl;
                        Downloader.download(mainActivity, imageUrl, username + MediaUtils.fileNameFromUrl(imageUrl), ".png");
                        MainActivity mainActivity2 = this.activity;
                        mainActivity2.imageUrl = "";
                        try {
                            mainActivity2.progressDralogGenaratinglink.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                Item item = modelInstaWithLogin.getItems().get(0);
                // Media type 2 takes the first video version URL, any other type the first image
                // candidate URL.
                if (item.getMediaType() == 2) {
                    this.activity.videoUrl = item.getVideoVersions().get(0).geturl();
                    MainActivity mainActivity = this.activity;
                    String videoUrl = mainActivity.videoUrl;
                    Downloader.download(mainActivity, videoUrl, username + MediaUtils.fileNameFromUrl(videoUrl), ".mp4");
                    this.activity.videoUrl = "";
                } else {
                    this.activity.imageUrl = item.getImageVersions2().getCandidates().get(0).geturl();
                    MainActivity mainActivity = this.activity;
                    String imageUrl = mainActivity.imageUrl;
                    Downloader.download(mainActivity, imageUrl, username + MediaUtils.fileNameFromUrl(imageUrl), ".png");
                    try {
                        this.activity.progressDralogGenaratinglink.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    this.activity.imageUrl = "";
                }
            }
            // Runs after every branch, so a carousel made only of videos still closes the dialog.
            try {
                this.activity.progressDralogGenaratinglink.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Any parse, indexing or download exception dismisses the dialog and shows the
            // somthing message; downloads already started are left as they are.
            e.printStackTrace();
            String str = "myresponseis111 try exp " + e.getMessage();
            System.out.println(str);
            try {
                this.activity.progressDralogGenaratinglink.dismiss();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            MediaUtils.showMessage(this.activity, this.activity.getResources().getString(R.string.somthing));
        }
    }
}
