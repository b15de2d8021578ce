/*
 * Turns a Retrofit response for a post link into file downloads, with the path chosen by mode.
 * Mode 0 parses the body's string form as shortcode media JSON, and any other mode binds the body
 * as a Gson JsonElement to the logged-in item model. Both paths write the shared MainActivity
 * fields userPrefix, videoUrl and imageUrl and pass them to Downloader.download, with a file name
 * built from the owner's username, an underscore and a name from MediaUtils. After each download
 * the URL field is reset to an empty string and the activity's progress dialog is dismissed. When
 * parsing fails, mode 0 calls downloadInstagramImageOrVideodata again with the same url, while
 * other modes retry through downloadInstagramImageOrVideodata_old with a cookie string built from
 * stored preferences.
 */
package app.download;

import android.widget.Toast;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.activities.MainActivity;
import com.androoapps.snaploder.models.instawithlogin.CarouselMedia;
import com.androoapps.snaploder.models.instawithlogin.Item;
import com.androoapps.snaploder.models.instawithlogin.ModelInstaWithLogin;
import com.androoapps.snaploder.models.instawithlogin.ModelInstagramPref;
import com.androoapps.snaploder.models.storymodels.ModelEdNode;
import com.androoapps.snaploder.models.storymodels.ModelGetEdgetoNode;
import com.androoapps.snaploder.models.storymodels.ModelInstagramResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.internal.bind.JsonTreeReader;

import app.net.MediaUtils;
import app.net.PrefReader;
import app.ui.ShowErrorRunnable;
import app.util.Downloader;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Handles a post lookup response. Mode 0 parses the shortcode media JSON,
 * any other mode parses the logged-in API response.
 */
public final class InstagramDownloadCallback implements retrofit2.Callback {

    /**
     * Selects the path in both callbacks: 0 for shortcode media JSON, any other value for the
     * logged-in item JSON.
     */
    public final int mode;
    /**
     * Receives the results: its userPrefix, videoUrl and imageUrl fields are overwritten for each
     * media item, and its progressDralogGenaratinglink dialog is dismissed when work ends.
     */
    public final MainActivity activity;
    /**
     * Post link, read only by the retry calls made when a response cannot be parsed or downloaded.
     */
    public final String url;

    public InstagramDownloadCallback(MainActivity activity, String url, int i) {
        this.mode = i;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onFailure(retrofit2.Call call, Throwable th) {
        // Both branches dismiss the dialog and show the somthing toast. In mode 0 an exception
        // from dismiss also skips the toast, because both sit in one try, while the default branch
        // guards only the dismiss, so its toast always runs.
        switch (this.mode) {
            case 0:
                try {
                    String str = "response1122334455:   Failed0" + th.getMessage();
                    System.out.println(str);
                    this.activity.progressDralogGenaratinglink.dismiss();
                    Toast.makeText(this.activity, this.activity.getResources().getString(R.string.somthing), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                System.out.println("response1122334455:   Failed0");
                try {
                    this.activity.progressDralogGenaratinglink.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(this.activity, this.activity.getResources().getString(R.string.somthing), Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public final void onResponse(retrofit2.Call call, retrofit2.Response response) {
        switch (this.mode) {
            case 0: {
                // String.valueOf(response.body()) is also the parse input below, so the body's
                // string form must be the JSON text itself.
                String str = "response1122334455 ress :   " + response.body();
                System.out.println(str);
                try {
                    // Default Gson settings bind to the type from ResponseTypeTokenThree; a parse
                    // error, or a null nested object in the getter chains below, throws into the
                    // retry catch at the end of this case.
                    Type type = new ResponseTypeTokenThree().getType();
                    ModelInstagramResponse instagramResponse = (ModelInstagramResponse) new GsonBuilder().create()
                            .fromJson(String.valueOf(response.body()), type);
                    // A null body becomes the text "null", which Gson reads as null, so that case
                    // shows a toast and closes the dialog without retrying.
                    if (instagramResponse != null) {
                        // The presence of edge_sidecar_to_children alone picks the branch; a null
                        // getModelGraphshortcode or getShortcode_media here goes to the retry
                        // catch.
                        if (instagramResponse.getModelGraphshortcode().getShortcode_media().getEdge_sidecar_to_children() != null) {
                            // Post with several media items
                            ModelGetEdgetoNode edgeSidecarToChildren = instagramResponse.getModelGraphshortcode().getShortcode_media().getEdge_sidecar_to_children();
                            // Set once per post and reused for every child, e.g. owner "user"
                            // gives the prefix "user_" before each generated file name.
                            this.activity.userPrefix = instagramResponse.getModelGraphshortcode().getShortcode_media().getOwner().getUsername() + "_";
                            List<ModelEdNode> modelEdNodes = edgeSidecarToChildren.getModelEdNodes();
                            int size = modelEdNodes.size();
                            // Children are downloaded in list order, and the dialog is dismissed
                            // after each one; exceptions from dismiss are caught so they cannot
                            // stop the loop.
                            for (int i = 0; i < size; i++) {
                                if (modelEdNodes.get(i).getModelNode().isIs_video()) {
                                    this.activity.videoUrl = modelEdNodes.get(i).getModelNode().getVideo_url();
                                    MainActivity mainActivity = this.activity;
                                    String videoUrl = mainActivity.videoUrl;
                                    // Videos take their name from fileNameFromUrl with the .mp4
                                    // extension argument; the URL is read back from the activity
                                    // field just set.
                                    Downloader.download(mainActivity, videoUrl, mainActivity.userPrefix + MediaUtils.fileNameFromUrl(videoUrl), ".mp4");
                                    try {
                                        this.activity.progressDralogGenaratinglink.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Cleared after the download call so the field is empty again
                                    // before the next child.
                                    this.activity.videoUrl = "";
                                } else {
                                    // Last display resource is the largest one
                                    this.activity.imageUrl = modelEdNodes.get(i).getModelNode().getDisplay_resources().get(modelEdNodes.get(i).getModelNode().getDisplay_resources().size() - 1).getSrc();
                                    MainActivity mainActivity = this.activity;
                                    String imageUrl = mainActivity.imageUrl;
                                    // Images in this path are named with imageFileNameFromUrl and
                                    // .png, whereas the logged-in path names images with
                                    // fileNameFromUrl.
                                    Downloader.download(mainActivity, imageUrl, mainActivity.userPrefix + MediaUtils.imageFileNameFromUrl(imageUrl), ".png");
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
                            // Single-item post: is_video chooses between video_url and the last
                            // display resource, the same rule as for each carousel child.
                            boolean isVideo = instagramResponse.getModelGraphshortcode().getShortcode_media().isIs_video();
                            this.activity.userPrefix = instagramResponse.getModelGraphshortcode().getShortcode_media().getOwner().getUsername() + "_";
                            if (isVideo) {
                                this.activity.videoUrl = instagramResponse.getModelGraphshortcode().getShortcode_media().getVideo_url();
                                MainActivity mainActivity = this.activity;
                                String videoUrl = mainActivity.videoUrl;
                                Downloader.download(mainActivity, videoUrl, mainActivity.userPrefix + MediaUtils.fileNameFromUrl(videoUrl), ".mp4");
                                try {
                                    this.activity.progressDralogGenaratinglink.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                this.activity.videoUrl = "";
                            } else {
                                // Same last-resource rule as the carousel branch: with three
                                // display resources, index 2 is taken.
                                this.activity.imageUrl = instagramResponse.getModelGraphshortcode().getShortcode_media().getDisplay_resources().get(instagramResponse.getModelGraphshortcode().getShortcode_media().getDisplay_resources().size() - 1).getSrc();
                                MainActivity mainActivity = this.activity;
                                String imageUrl = mainActivity.imageUrl;
                                Downloader.download(mainActivity, imageUrl, mainActivity.userPrefix + MediaUtils.imageFileNameFromUrl(imageUrl), ".png");
                                try {
                                    this.activity.progressDralogGenaratinglink.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                this.activity.imageUrl = "";
                            }
                        }
                    } else {
                        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.somthing), Toast.LENGTH_SHORT).show();
                        try {
                            this.activity.progressDralogGenaratinglink.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Any exception from parsing, the getter chains or the download calls lands
                    // here and restarts the request through the activity with the same url and an
                    // empty second argument.
                    try {
                        System.err.println("workkkkkkkkk 4");
                        this.activity.downloadInstagramImageOrVideodata(this.url, "");
                    } catch (Exception e1) {
                        // If starting that request throws, the dialog is dismissed and the
                        // error_occ message shown; if that also fails, a ShowErrorRunnable with
                        // argument 3 is posted to the UI thread.
                        try {
                            e1.printStackTrace();
                            String str2 = "response1122334455 exe 1:   " + e1.getLocalizedMessage();
                            System.out.println(str2);
                            try {
                                this.activity.progressDralogGenaratinglink.dismiss();
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                            System.err.println("workkkkkkkkk 5.1");
                            e1.printStackTrace();
                            MediaUtils.showMessage(this.activity, this.activity.getString(R.string.error_occ));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            MainActivity mainActivity = this.activity;
                            mainActivity.runOnUiThread(new ShowErrorRunnable(mainActivity, e2, 3));
                        }
                    }
                }
                return;
            }
            default:
                try {
                    // The target type comes from LoginTypeTokenOne; reading through a
                    // JsonTreeReader binds the already-parsed tree without turning it back into
                    // text.
                    Type type = new LoginTypeTokenOne().getType();
                    Gson gson = new Gson();
                    // The cast is unchecked. Anything other than a JsonElement in response.body()
                    // throws ClassCastException and goes to the session retry. A null element
                    // leaves parsed null, so getItems below throws and also reaches the retry.
                    JsonElement element = (JsonElement) response.body();
                    Object parsed;
                    if (element == null) {
                        parsed = null;
                    } else {
                        parsed = gson.fromJson(new JsonTreeReader(element), type);
                    }
                    ModelInstaWithLogin modelInstaWithLogin = (ModelInstaWithLogin) parsed;
                    // Only the first item is ever read; an empty items list throws
                    // IndexOutOfBoundsException here and goes to the session retry.
                    String str7 = "workkkkk777 " + modelInstaWithLogin.getItems().get(0).getCode();
                    System.out.println(str7);
                    // Media type 8 is a carousel, 2 is a video
                    if (modelInstaWithLogin.getItems().get(0).getMediaType() == 8) {
                        // The prefix comes from the first item's user and is shared by every
                        // carousel child.
                        this.activity.userPrefix = modelInstaWithLogin.getItems().get(0).getUser().getUsername() + "_";
                        List<CarouselMedia> carouselMedia = modelInstaWithLogin.getItems().get(0).getCarouselMedia();
                        int size2 = carouselMedia.size();
                        // Each child uses its own media type: 2 takes the first video version URL,
                        // any other value the first image candidate URL.
                        for (int i2 = 0; i2 < size2; i2++) {
                            if (carouselMedia.get(i2).getMediaType() == 2) {
                                // Only index 0 of video_versions is read; an empty list throws and
                                // sends the whole post to the retry, even after earlier children
                                // were passed to Downloader.
                                this.activity.videoUrl = carouselMedia.get(i2).getVideoVersions().get(0).geturl();
                                MainActivity mainActivity = this.activity;
                                String videoUrl = mainActivity.videoUrl;
                                Downloader.download(mainActivity, videoUrl, mainActivity.userPrefix + MediaUtils.fileNameFromUrl(videoUrl), ".mp4");
                                try {
                                    this.activity.progressDralogGenaratinglink.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                this.activity.videoUrl = "";
                            } else {
                                this.activity.imageUrl = carouselMedia.get(i2).getImageVersions2().getCandidates().get(0).geturl();
                                MainActivity mainActivity = this.activity;
                                String imageUrl = mainActivity.imageUrl;
                                // Images here are named with fileNameFromUrl, not
                                // imageFileNameFromUrl, and given the .png extension.
                                Downloader.download(mainActivity, imageUrl, mainActivity.userPrefix + MediaUtils.fileNameFromUrl(imageUrl), ".png");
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
                        // Non-carousel item: media type 2 is downloaded as a video, every other
                        // type as an image from the first candidate.
                        Item item = modelInstaWithLogin.getItems().get(0);
                        this.activity.userPrefix = modelInstaWithLogin.getItems().get(0).getUser().getUsername() + "_";
                        if (item.getMediaType() == 2) {
                            this.activity.videoUrl = item.getVideoVersions().get(0).geturl();
                            MainActivity mainActivity = this.activity;
                            String videoUrl = mainActivity.videoUrl;
                            Downloader.download(mainActivity, videoUrl, mainActivity.userPrefix + MediaUtils.fileNameFromUrl(videoUrl), ".mp4");
                            try {
                                this.activity.progressDralogGenaratinglink.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            this.activity.videoUrl = "";
                        } else {
                            this.activity.imageUrl = item.getImageVersions2().getCandidates().get(0).geturl();
                            MainActivity mainActivity = this.activity;
                            String imageUrl = mainActivity.imageUrl;
                            Downloader.download(mainActivity, imageUrl, mainActivity.userPrefix + MediaUtils.fileNameFromUrl(imageUrl), ".png");
                            try {
                                this.activity.progressDralogGenaratinglink.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            this.activity.imageUrl = "";
                        }
                    }
                } catch (Exception e) {
                    // Parsing, indexing and download failures all arrive here, and the retry is
                    // chosen by what the stored preferences hold.
                    System.err.println("workkkkkkkkk 5nn errrr " + e.getMessage());
                    try {
                        System.err.println("workkkkkkkkk 4");
                        // PrefReader supplies the saved user id and session id used to build the
                        // cookie string.
                        ModelInstagramPref pref = new PrefReader(this.activity).readInstagramPref();
                        // A retry happens only when the stored user id is non-null, differs from
                        // "oopsDintWork" and is non-empty; otherwise the dialog is dismissed and
                        // error_occ is shown.
                        if (pref != null && pref.getPREFERENCE_USERID() != null
                                && !pref.getPREFERENCE_USERID().equals("oopsDintWork")
                                && !pref.getPREFERENCE_USERID().equals("")) {
                            // Retry with the stored login session
                            System.err.println("workkkkkkkkk 5.2");
                            // Builds the cookie text, e.g. user id 123 and session abc give
                            // "ds_user_id=123; sessionid=abc"; the session id itself is not
                            // checked.
                            this.activity.downloadInstagramImageOrVideodata_old(this.url,
                                    "ds_user_id=" + pref.getPREFERENCE_USERID() + "; sessionid="
                                    + pref.getPREFERENCE_SESSIONID());
                        } else {
                            this.activity.progressDralogGenaratinglink.dismiss();
                            System.err.println("workkkkkkkkk 5.1");
                            e.printStackTrace();
                            MediaUtils.showMessage(this.activity, this.activity.getString(R.string.error_occ));
                        }
                    } catch (Exception e1) {
                        // A failure while reading preferences or starting the retry dismisses the
                        // dialog and shows error_occ; if that also throws, a StatusMessageRunnable
                        // with argument 11 is posted to the UI thread.
                        try {
                            this.activity.progressDralogGenaratinglink.dismiss();
                            System.err.println("workkkkkkkkk 5.1");
                            e1.printStackTrace();
                            MediaUtils.showMessage(this.activity, this.activity.getString(R.string.error_occ));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            MainActivity mainActivity = this.activity;
                            mainActivity.runOnUiThread(new StatusMessageRunnable(mainActivity, 11));
                        }
                    }
                }
                return;
        }
    }
}
