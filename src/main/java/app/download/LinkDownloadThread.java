/*
 * Downloads media on a worker thread in one of three ways chosen by mode. Mode 0 posts the link as
 * a multipart form to a remote ajax endpoint, pulls media links out of the HTML inside its JSON
 * reply and saves each .mp4 or .jpg through Downloader. Mode 1 checks the link with a
 * cookie-carrying GET, then parses a JSON body the caller already holds into ModelInstaWithLogin
 * and saves either the first item or every carousel entry. Other modes do the same from the GET's
 * own body. Those modes report through a DownloadMainFragment instead of MainActivity's progress
 * dialog, toasts and posted runnables.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.activities.MainActivity;
import com.androoapps.snaploder.fragments.DownloadMainFragment;
import com.androoapps.snaploder.models.instawithlogin.CarouselMedia;
import com.androoapps.snaploder.models.instawithlogin.Item;
import com.androoapps.snaploder.models.instawithlogin.ModelInstaWithLogin;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.util.Downloader;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.Request;
import okhttp3.Response;
import java.util.concurrent.TimeUnit;
import kotlin.text.StringsKt;
import app.net.MediaUtils;
import app.ads.FragmentRunnable;
import app.ads.UiUpdateRunnable;
import app.ads.LoginTypeTokenSix;

/**
 * Runs one of three fetch modes; the Object fields are cast differently per mode, so the argument
 * types must match the mode or a ClassCastException follows. Mode 0 needs a MainActivity in
 * activity and a Context in target, mode 1 a MainActivity and a Response, and any other value a
 * Response in activity and a DownloadMainFragment in target.
 */
public final class LinkDownloadThread extends Thread {
    /**
     * Case label of the form-post branch in run; the constants below share its value 0.
     */
    public static final int MODE_HTML = 0;
    // Tags of the runnables this thread posts; their readers only keep them in unused locals.
    public static final int DEFAULT_MODE = 0;
    public static final int LINK_MODE = 0;
    public static final int STATE = 0;
    public static final int DEFAULT_RETRY = 0;

    /**
     * Set once at construction and read only by run's switch: 0 takes the form-post branch, 1 the
     * cookie GET with a supplied body, and every other value goes to fetchMedia.
     */
    public final int mode;
    public final Object target;
    /**
     * Sent as the link form field in mode 0 and used as the GET address in the other modes; in
     * mode 0 String.valueOf turns a null url into the text null.
     */
    public final String url;
    public final Object activity;

    /**
     * Takes its mode as given and checks nothing, so a wrong pairing of mode and argument types
     * shows up only as a ClassCastException once run reaches the first cast.
     */
    public LinkDownloadThread(String url, Object activity, Object target, int mode) {
        this.mode = mode;
        this.url = url;
        this.activity = activity;
        this.target = target;
    }

    /**
     * Fixes mode to 1: target is a Response the caller already received, whose body is what run
     * parses, while url is fetched only for its status code.
     */
    public LinkDownloadThread(String url, Response target, MainActivity activity) {
        this.mode = 1;
        this.url = url;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case MODE_HTML: {
                try {
                    // Gives this worker thread a Looper, which Toast.makeText needs off the UI
                    // thread; without it the toasts in this branch would throw instead of being
                    // created.
                    Looper.prepare();
                    OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
                    // Connect and write wait 10 seconds and reads wait 30, so a slow endpoint
                    // fails into the outer catch with a toast instead of blocking the thread
                    // indefinitely.
                    clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
                    clientBuilder.writeTimeout(10L, TimeUnit.SECONDS);
                    clientBuilder.readTimeout(30L, TimeUnit.SECONDS);

                    OkHttpClient client = clientBuilder.build();

                    MultipartBody.Builder formBuilder = new MultipartBody.Builder();
                    formBuilder.setType(MultipartBody.FORM);
                    // The endpoint receives the link and the fixed value video as form fields; the
                    // code below expects JSON with an html field in return.
                    formBuilder.addFormDataPart("link", String.valueOf(url));
                    formBuilder.addFormDataPart("downloader", "video");

                    MultipartBody formBody = formBuilder.build();

                    Request.Builder requestBuilderDownload = new Request.Builder();
                    requestBuilderDownload.url("https://igdownloader.com/ajax");
                    requestBuilderDownload.method("POST", formBody);
                    requestBuilderDownload.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/103.0.0.0 Safari/537.36");
                    requestBuilderDownload.addHeader("X-Requested-With", "XMLHttpRequest");

                    Request requestDownload = requestBuilderDownload.build();

                    // execute blocks this thread until the reply arrives; the Firebase wrapper
                    // records the call and returns the Response.
                    Response response = FirebasePerfOkHttpClient.execute(client.newCall(requestDownload));

                    System.err.println("workkkkkkkkk 4 " + response.code());
                    // Only status 200 reads the body; any other code closes the response and
                    // toasts through target.
                    if (response.code() == 200) {
                        try {
                            ResponseBody body = response.body();
                            // string() reads the whole body and closes it, so this path needs no
                            // explicit close, unlike the else branch.
                            String responseText = body.string();

                            // A reply that is not JSON, or that lacks html, throws here into the
                            // inner catch, which dismisses the dialog and shows the somthing
                            // string.
                            JSONObject jsonObject = new JSONObject(responseText);

                            System.err.println("workkkkkkkkk 4 " + (jsonObject.getString("html")));

                            // The cast assumes extractMediaLinks returns an ArrayList; any other
                            // List type throws ClassCastException into the same inner catch.
                            ArrayList<String> mediaLinks = (ArrayList<String>) MediaUtils.extractMediaLinks(jsonObject.getString("html"));
                            if (mediaLinks.size() > 0) {

                                int size = mediaLinks.size();
                                for (int i = 0; i < size; i++) {
                                    // Matching is by case-sensitive substring. A link such as
                                    // .../clip.mp4?dl=1 counts as video, and a link holding both
                                    // .mp4 and .jpg takes the video branch. A link with neither,
                                    // or with only upper-case .MP4, is skipped.
                                    if (StringsKt.contains((CharSequence) mediaLinks.get(i), ".mp4", false)) {
                                        Downloader.download(((MainActivity) activity), mediaLinks.get(i), "Instagram_" + MediaUtils.fileNameFromUrl(mediaLinks.get(i)), ".mp4");
                                    } else {
                                        if (StringsKt.contains((CharSequence) mediaLinks.get(i), ".jpg", false)) {
                                            Downloader.download(((MainActivity) activity), mediaLinks.get(i), "Instagram_" + MediaUtils.imageFileNameFromUrl(mediaLinks.get(i)), ".jpg");
                                        }
                                    }

                                }
                            }

                            // the progress dialog is closed whether or not links were found
                            try {
                                ((MainActivity) activity).progressDralogGenaratinglink.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            System.out.println("myresponseis111 try exp " + e.getMessage());
                            try {
                                ((MainActivity) activity).progressDralogGenaratinglink.dismiss();
                            } catch (Exception u) {
                                u.printStackTrace();
                            }

                            MediaUtils.showMessage(((MainActivity) activity), ((MainActivity) activity).getResources().getString(R.string.somthing));

                        }
                    } else {
                        // Only this path closes the response by hand, since its body is never
                        // read; the toast uses target as the Context, not activity.
                        response.close();
                        Toast.makeText(((Context) target), "Failed try again ", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached on network errors, timeouts and anything thrown outside the inner
                    // try; the exception message is appended to the toast text.
                    Toast.makeText(((Context) target), "Failed , Login and try again " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                break;
            }
            case 1: {
                // Built with OkHttp's default timeouts, unlike mode 0, which sets its own.
                OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
                OkHttpClient client = clientBuilder.build();
                Request.Builder requestBuilderDownload = new Request.Builder();
                requestBuilderDownload.url(url);
                // This request only decides the path through its status code; it is closed unread,
                // since the JSON comes from target.
                requestBuilderDownload.method("GET", null);
                // Sends whatever the shared static MediaUtils.myInstagramTempCookies holds at the
                // moment this request is built.
                requestBuilderDownload.addHeader("Cookie", MediaUtils.myInstagramTempCookies);
                requestBuilderDownload.addHeader("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.107 Safari/537.36");
                Request requestDownload = requestBuilderDownload.build();

                try {
                    Response response = FirebasePerfOkHttpClient.execute(client.newCall(requestDownload));
                    // Closing before reading the code is fine: the status stays on the Response
                    // object after its body is released.
                    response.close();
                    if (response.code() == 200) {
                        try {
                            Type type = new LoginTypeTokenTwo().getType();
                            // the media data is read from the response handed to the constructor
                            ModelInstaWithLogin modelInstaWithLogin = new Gson().fromJson(((Response) target).body().string(), type);
                            // Media type 8 marks a carousel whose entries are saved one by one;
                            // any other type is handled as a single item. An empty items list
                            // throws IndexOutOfBoundsException and ends in the catch, which posts
                            // message 9.
                            if (modelInstaWithLogin.getItems().get(0).getMediaType() == 8) {
                                ((MainActivity) activity).userNamePrefix = modelInstaWithLogin.getItems().get(0).getUser().getUsername() + "_";
                                // userNamePrefix, set just above, starts every file name here: for
                                // user alice the name is alice_ followed by fileNameFromUrl's
                                // result, with .mp4 or .png passed to download separately.
                                List<CarouselMedia> carouselMedia = modelInstaWithLogin.getItems().get(0).getCarouselMedia();

                                for (int i = 0; i < carouselMedia.size(); i++) {
                                    // Type 2 is video and takes the first video version. Every
                                    // other entry type is treated as an image: it takes the first
                                    // image candidate and is saved with .png whatever its real
                                    // format.
                                    if (carouselMedia.get(i).getMediaType() == 2) {
                                        ((MainActivity) activity).videoUrl = carouselMedia.get(i).getVideoVersions().get(0).geturl();

                                        // videoUrl is set first because download receives that field's
                                        // value; it is reset to "" once the call returns.
                                        Downloader.download(((MainActivity) activity), ((MainActivity) activity).videoUrl, ((MainActivity) activity).userNamePrefix + MediaUtils.fileNameFromUrl(((MainActivity) activity).videoUrl), ".mp4");
                                        // Dismissing inside the loop closes the dialog after the
                                        // first saved entry, and the later calls meet a dialog
                                        // that is already closed. Any exception is only printed,
                                        // so the loop goes on to the next entry.
                                        try {
                                            ((MainActivity) activity).progressDralogGenaratinglink.dismiss();
                                        } catch (Exception f) {
                                            f.printStackTrace();
                                        }

                                        ((MainActivity) activity).videoUrl = "";
                                    } else {
                                        ((MainActivity) activity).photoUrl = carouselMedia.get(i).getImageVersions2().getCandidates().get(0).geturl();
                                        Downloader.download(((MainActivity) activity), ((MainActivity) activity).photoUrl, ((MainActivity) activity).userNamePrefix + MediaUtils.fileNameFromUrl(((MainActivity) activity).photoUrl), ".png");
                                        ((MainActivity) activity).photoUrl = "";
                                        try {
                                            ((MainActivity) activity).progressDralogGenaratinglink.dismiss();
                                        } catch (Exception f) {
                                            f.printStackTrace();
                                        }
                                    }

                                }
                            } else {
                                ((MainActivity) activity).userNamePrefix = modelInstaWithLogin.getItems().get(0).getUser().getUsername() + "_";
                                // Same per-type choice as the carousel loop, applied once to the
                                // first item.
                                Item item = modelInstaWithLogin.getItems().get(0);

                                if (item.getMediaType() == 2) {
                                    ((MainActivity) activity).videoUrl = item.getVideoVersions().get(0).geturl();

                                    Downloader.download(((MainActivity) activity), ((MainActivity) activity).videoUrl, ((MainActivity) activity).userNamePrefix + MediaUtils.fileNameFromUrl(((MainActivity) activity).videoUrl), ".mp4");

                                    try {
                                        ((MainActivity) activity).progressDralogGenaratinglink.dismiss();
                                    } catch (Exception f) {
                                        f.printStackTrace();
                                    }
                                    ((MainActivity) activity).videoUrl = "";
                                } else {
                                    ((MainActivity) activity).photoUrl = item.getImageVersions2().getCandidates().get(0).geturl();
                                    Downloader.download(((MainActivity) activity), ((MainActivity) activity).photoUrl, ((MainActivity) activity).userNamePrefix + MediaUtils.fileNameFromUrl(((MainActivity) activity).photoUrl), ".png");

                                    try {
                                        ((MainActivity) activity).progressDralogGenaratinglink.dismiss();
                                    } catch (Exception f) {
                                        f.printStackTrace();
                                    }
                                    ((MainActivity) activity).photoUrl = "";
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors, missing fields, empty lists and download failures all
                            // end here; posting message 9 is guarded too, so a failure to post is
                            // only printed.
                            System.err.println("workkkkkkkkk 5nn errrr " + e.getMessage());
                            e.printStackTrace();
                            try {
                                ((MainActivity) activity).runOnUiThread(new StatusMessageRunnable((MainActivity) activity, 9));
                            } catch (Exception p) {
                                p.printStackTrace();
                            }
                        }

                    } else {
                        // A non-200 status posts message 10 without reading target's body.
                        System.err.println("workkkkkkkkk 6bbb errrr ");

                        ((MainActivity) activity).runOnUiThread(new StatusMessageRunnable((MainActivity) activity, 10));

                    }

                } catch (Exception e) {
                    // A failure of the request itself dismisses the dialog and shows error_occ.
                    e.printStackTrace();
                    ((MainActivity) activity).progressDralogGenaratinglink.dismiss();
                    MediaUtils.showToast(((MainActivity) activity), ((MainActivity) activity).getString(R.string.error_occ));
                }
                break;
            }
            default: {
                // Every mode other than 0 and 1, negative values included, ends up here.
                fetchMedia();
                break;
            }
        }
    }

    /**
     * Same flow as mode 1, but results go to a DownloadMainFragment in target and the parsed body
     * is this request's own. Each outcome posts its own code: 25 and 26 for carousel video and
     * image, 27 and 28 for single video and image, 29 for a parse failure, UiUpdateRunnable 0
     * for a non-200 status and 24 for a failed request.
     */
    private void fetchMedia() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        OkHttpClient client = clientBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("GET", null);
        requestBuilder.addHeader("Cookie", MediaUtils.myInstagramTempCookies);
        requestBuilder.addHeader("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.107 Safari/537.36");
        Request request = requestBuilder.build();

        try {
            // Unlike mode 1, the response stays open until body().string() reads and closes it on
            // the 200 path, or until close() runs on the other path.
            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            if (response.code() == 200) {
                try {

                    Type type = new LoginTypeTokenSix().getType();
                    // activity holds the caller's non-200 response; the media data is this answer's
                    ModelInstaWithLogin modelInstaWithLogin = new Gson().fromJson(response.body().string(), type);

                    // Same carousel test as mode 1, but file names here carry no username prefix,
                    // only fileNameFromUrl's result.
                    if (modelInstaWithLogin.getItems().get(0).getMediaType() == 8) {

                        List<CarouselMedia> carouselMedia = modelInstaWithLogin.getItems().get(0).getCarouselMedia();

                        for (int i = 0; i < carouselMedia.size(); i++) {
                            if (carouselMedia.get(i).getMediaType() == 2) {
                                ((DownloadMainFragment) target).setMyVideoUrlIs(carouselMedia.get(i).getVideoVersions().get(0).geturl());

                                // The URL is stored through the fragment's setter and read back
                                // through its getter for both the download and the file name, so
                                // download sees the value set just above.
                                Downloader.download(((DownloadMainFragment) target).getActivity(), ((DownloadMainFragment) target).getMyVideoUrlIs(), MediaUtils.fileNameFromUrl(((DownloadMainFragment) target).getMyVideoUrlIs()), ".mp4");

                                // getActivity is read again after the download. If the fragment
                                // has been detached by then it returns null and no status is
                                // posted, although the download above was still attempted.
                                Activity fragmentActivity = ((DownloadMainFragment) target).getActivity();
                                if (fragmentActivity != null) {
                                    fragmentActivity.runOnUiThread(new FragmentRunnable(((DownloadMainFragment) target), 25));
                                }

                                ((DownloadMainFragment) target).setMyVideoUrlIs("");
                            } else {
                                ((DownloadMainFragment) target).setMyPhotoUrlIs(carouselMedia.get(i).getImageVersions2().getCandidates().get(0).geturl());
                                Downloader.download(((DownloadMainFragment) target).getActivity(), ((DownloadMainFragment) target).getMyPhotoUrlIs(), MediaUtils.fileNameFromUrl(((DownloadMainFragment) target).getMyPhotoUrlIs()), ".png");

                                ((DownloadMainFragment) target).setMyPhotoUrlIs("");
                                // In this branch the photo URL is cleared before code 26 is
                                // posted, while the video branch clears its URL only after posting
                                // 25.
                                Activity fragmentActivity = ((DownloadMainFragment) target).getActivity();
                                if (fragmentActivity != null) {
                                    fragmentActivity.runOnUiThread(new FragmentRunnable(((DownloadMainFragment) target), 26));
                                }

                            }
                        }
                    } else {
                        Item item = modelInstaWithLogin.getItems().get(0);

                        // Type 2 is video; any other single type is saved as a .png from the first
                        // image candidate.
                        if (item.getMediaType() == 2) {
                            ((DownloadMainFragment) target).setMyVideoUrlIs(item.getVideoVersions().get(0).geturl());
                            Downloader.download(((DownloadMainFragment) target).getActivity(), ((DownloadMainFragment) target).getMyVideoUrlIs(), MediaUtils.fileNameFromUrl(((DownloadMainFragment) target).getMyVideoUrlIs()), ".mp4");

                            Activity fragmentActivity = ((DownloadMainFragment) target).getActivity();
                            if (fragmentActivity != null) {
                                fragmentActivity.runOnUiThread(new FragmentRunnable(((DownloadMainFragment) target), 27));
                            }

                            ((DownloadMainFragment) target).setMyVideoUrlIs("");
                        } else {
                            ((DownloadMainFragment) target).setMyPhotoUrlIs(item.getImageVersions2().getCandidates().get(0).geturl());
                            Downloader.download(((DownloadMainFragment) target).getActivity(), ((DownloadMainFragment) target).getMyPhotoUrlIs(), MediaUtils.fileNameFromUrl(((DownloadMainFragment) target).getMyPhotoUrlIs()), ".png");

                            Activity fragmentActivity = ((DownloadMainFragment) target).getActivity();
                            if (fragmentActivity != null) {
                                fragmentActivity.runOnUiThread(new FragmentRunnable(((DownloadMainFragment) target), 28));
                            }

                            ((DownloadMainFragment) target).setMyPhotoUrlIs("");
                        }
                    }
                } catch (Exception e) {
                    System.err.println("workkkkkkkkk 5nn errrr " + e.getMessage());
                    e.printStackTrace();
                    Activity fragmentActivity = ((DownloadMainFragment) target).getActivity();
                    if (fragmentActivity != null) {
                        fragmentActivity.runOnUiThread(new FragmentRunnable(((DownloadMainFragment) target), 29));
                    }

                }

            } else {
                System.err.println("workkkkkkkkk 6bbb errrr ");
                // The unread body is closed here, and this status goes out as a UiUpdateRunnable
                // rather than a FragmentRunnable.
                response.close();

                Activity fragmentActivity = ((DownloadMainFragment) target).getActivity();
                if (fragmentActivity != null) {
                    fragmentActivity.runOnUiThread(new UiUpdateRunnable(((DownloadMainFragment) target), 0));
                }

            }

        } catch (Exception e) {
            // Reached when execute itself fails, for example with no network or an unusable url;
            // code 24 is posted only if the fragment still has an activity.
            e.printStackTrace();
            Activity fragmentActivity = ((DownloadMainFragment) target).getActivity();
            if (fragmentActivity != null) {
                fragmentActivity.runOnUiThread(new FragmentRunnable(((DownloadMainFragment) target), 24));
            }
        }
    }
}
