/*
 * Turns an Instagram post link into media downloads, with the route chosen by mode when run
 * executes. Mode 0 fetches the post page with "?__a=1&__d=dis" appended, parses the reply with
 * Gson, and downloads carousel children, a single video or an image through
 * MediaDownloader.downloadMedia; on failure it hands the link back to
 * MainActivity.downloadInstagramImageOrVideoResOkhttpM2. Mode 1 and all other modes POST the link
 * to the sssinstagram.com request endpoint, and on a non-200 reply fall back to a GET on
 * instadownloader.co. Mode 0 and mode 1 drive a MainActivity through its videoUrl, imageUrl,
 * downloadPath and progress dialog fields, while other modes drive a DownloadMainFragment. Every
 * request is a blocking execute call, so run belongs on a worker thread started with start().
 */
package app.download;

import android.os.Looper;
import android.widget.Toast;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.activities.MainActivity;
import com.androoapps.snaploder.fragments.DownloadMainFragment;
import com.androoapps.snaploder.models.storymodels.ModelDispRes;
import com.androoapps.snaploder.models.storymodels.ModelEdNode;
import com.androoapps.snaploder.models.storymodels.ModelGetEdgetoNode;
import com.androoapps.snaploder.models.storymodels.ModelInstagramResponse;
import com.androoapps.snaploder.webservices.DownloadVideosMain;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.PrintStream;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.media.MediaDownloader;
import app.net.MediaUtils;
import okhttp3.CookieJar;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only the page link, the context and the mode, all fixed at construction; run reads them
 * once and does all the network and download work in one pass.
 */
public final class InstagramDownloadThread extends Thread {
    /**
     * Mode 0 selects the page-JSON route. Mode 1 has its own case, and every other value falls to
     * the default case, which treats context as a DownloadMainFragment.
     */
    public static final int DEFAULT_MODE = 0;
    /**
     * Read once by the switch in run; being final, one thread object always takes the same route.
     */
    public final int mode;

    /**
     * Always selects mode 0, which matches the MainActivity casts made throughout that case.
     */
    public InstagramDownloadThread(MainActivity activity, String url) {
        this.mode = DEFAULT_MODE;
        this.context = activity;
        this.url = url;
    }

    /**
     * The caller must pair mode with the context type: 0 and 1 cast context to MainActivity, any
     * other value casts it to DownloadMainFragment. A mismatch throws ClassCastException inside
     * run.
     */
    public InstagramDownloadThread(String url, Object context, int mode) {
        this.url = url;
        this.context = context;
        this.mode = mode;
    }

    /**
     * Runs one download attempt for url, ending by dismissing the progress dialog, showing an
     * error, or handing off to another routine, depending on the path taken.
     */
    @Override
    public final void run() {
        {
            // Each case has its own outer try, so a failure in one route is handled only by that
            // route's own catch block.
            switch (mode) {

                // Page-JSON route. This thread never calls Looper.prepare here, unlike the other
                // two cases.
                case DEFAULT_MODE: {
                    try {

                        // The cookie store is persisted through SharedPreferences of the activity,
                        // so cookies saved by earlier responses are sent with this request even
                        // though a new jar object is built on each run.
                        CookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor((MainActivity) context));

                        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                        // BODY level logs request and response lines, headers and full bodies.
                        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                        // keep session cookies out of the log
                        loggingInterceptor.redactHeader("Cookie");
                        loggingInterceptor.redactHeader("Set-Cookie");

                        // Unlike modes 1 and others, this client carries the cookie jar and the
                        // logging interceptor; it is built fresh for the single call below.
                        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder().cookieJar(cookieJar).addInterceptor(loggingInterceptor);
                        Request.Builder url = new Request.Builder().url(this.url + "?__a=1" + "&__d=dis");
                        // OkHttp requires a null body for GET.
                        url.method("GET", null);

                        // The Firebase Performance wrapper runs the call synchronously and records
                        // its timing; an IOException here goes to the outer Throwable catch.
                        final Response response = FirebasePerfOkHttpClient.execute(clientBuilder.build().newCall(url.build()));

                        ResponseBody body = response.body();
                        // string() reads the whole body into memory and closes it, so the reply
                        // can be read only once.
                        String responseString = body.string();

                        int responseCode = response.code();
                        // A reply counts as usable only when the code is 200 and the text contains
                        // "shortcode_media"; anything else is forced to 400. For example a 200
                        // reply carrying a login page becomes 400 and takes the status 4 path.
                        int responseCode2 = responseString.contains("shortcode_media") ? responseCode : 400;

                        if (responseCode2 == 200) {

                            // Errors while parsing or downloading end in the catch below, which
                            // uses status 3 rather than the 4 or 5 of the other failure paths.
                            try {
                                // ResponseTypeTokenFour supplies the Type that Gson deserialises
                                // the whole reply into.
                                Type modelInstagramResponseType = new ResponseTypeTokenFour().getType();
                                Gson gson = new GsonBuilder().create();
                                ModelInstagramResponse modelInstagramResponse = gson.fromJson(responseString, modelInstagramResponseType);

                                // A null model takes the toast branch instead of any download.
                                if (modelInstagramResponse != null) {
                                    Object target;

                                    // Download Type :: Carousel (several images and videos)
                                    if (modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getEdge_sidecar_to_children() != null) {

                                        // Each child of a carousel is a ModelEdNode whose
                                        // ModelNode says whether it is a video.
                                        ModelGetEdgetoNode modelGetEdgetoNode = modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getEdge_sidecar_to_children();
                                        // The list is raw, so each element is cast to ModelEdNode
                                        // where it is used.
                                        List modelEdNodesList = modelGetEdgetoNode.getModelEdNodes();

                                        // Children are downloaded in list order; each one starts
                                        // its own download and dismisses the dialog again, so the
                                        // dialog closes after the first child.
                                        for (int i = 0, size = modelEdNodesList.size(); i < size; i++) {

                                            // Video children go through the activity's videoUrl
                                            // field, which is set, read back by the download call
                                            // and then reset to "". Image children go through
                                            // imageUrl, filled from the last entry of
                                            // display_resources, e.g. index 2 when there are
                                            // three.
                                            if (((ModelEdNode) modelEdNodesList.get(i)).getModelNode().isIs_video()) {
                                                ((MainActivity) context).videoUrl = ((ModelEdNode) modelEdNodesList.get(i)).getModelNode().getVideo_url();
                                                target = context;
                                                // The target is downloadPath followed by the name
                                                // MediaUtils.videoFileName derives from the video
                                                // link, with extension ".mp4".
                                                MediaDownloader.downloadMedia(((MainActivity) target), ((MainActivity) target).videoUrl, ((MainActivity) target).downloadPath + MediaUtils.videoFileName(((MainActivity) target).videoUrl), ".mp4");
                                                // Any exception from dismiss is printed and
                                                // swallowed, so the loop continues to the next
                                                // child.
                                                try {
                                                    ((MainActivity) context).progressDralogGenaratinglink.dismiss();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                ((MainActivity) context).videoUrl = "";
                                            } else {

                                                ((MainActivity) context).imageUrl = ((ModelDispRes) ((ModelEdNode) modelEdNodesList.get(i)).getModelNode().getDisplay_resources().get(((ModelEdNode) modelEdNodesList.get(i)).getModelNode().getDisplay_resources().size() - 1)).getSrc();
                                                target = context;

                                                // imageUrl, just set from the last display resource,
                                                // is named by MediaUtils.imageFileName and saved
                                                // under downloadPath with extension ".png". An empty
                                                // display_resources list makes the index -1, which
                                                // throws and reaches the status 3 catch.
                                                MediaDownloader.downloadMedia(((MainActivity) target), ((MainActivity) target).imageUrl, ((MainActivity) target).downloadPath + MediaUtils.imageFileName(((MainActivity) target).imageUrl), ".png");
                                                target = context;
                                                ((MainActivity) target).imageUrl = "";

                                                // Dismissed after imageUrl is reset, the reverse of
                                                // the video branch; the order has no effect on the
                                                // download already started.
                                                try {
                                                    ((MainActivity) target).progressDralogGenaratinglink.dismiss();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        }

                                        // Download Type :: Single Image | Video
                                    } else if (modelInstagramResponse.getModelGraphshortcode().getShortcode_media().isIs_video()) {
                                        ((MainActivity) context).videoUrl = modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getVideo_url();

                                        // Single video: the post's own video_url goes through
                                        // videoUrl exactly as a carousel video child does.
                                        target = context;

                                        MediaDownloader.downloadMedia(((MainActivity) target), ((MainActivity) target).videoUrl, ((MainActivity) target).downloadPath + MediaUtils.videoFileName(((MainActivity) target).videoUrl), ".mp4");
                                        // A failing dismiss is printed and ignored; videoUrl is
                                        // still reset afterwards.
                                        try {
                                            ((MainActivity) context).progressDralogGenaratinglink.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        ((MainActivity) context).videoUrl = "";
                                    } else {

                                        ((MainActivity) context).imageUrl = ((ModelDispRes) modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getDisplay_resources().get(modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getDisplay_resources().size() - 1)).getSrc();

                                        // Single image: the last entry of the post's
                                        // display_resources supplies imageUrl, as for carousel
                                        // images.
                                        target = context;
                                        MediaDownloader.downloadMedia(((MainActivity) target), ((MainActivity) target).imageUrl, ((MainActivity) target).downloadPath + MediaUtils.imageFileName(((MainActivity) target).imageUrl), ".png");

                                        // Dismissal errors are printed and ignored so that
                                        // imageUrl is still reset.
                                        try {
                                            ((MainActivity) context).progressDralogGenaratinglink.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        ((MainActivity) context).imageUrl = "";
                                    }

                                } else {
                                    // When Gson yields null, the user sees the R.string.somthing
                                    // toast and the dialog is dismissed; no handoff follows.
                                    Object target = context;
                                    Toast.makeText((MainActivity) target, ((MainActivity) target).getResources().getString(R.string.somthing), Toast.LENGTH_SHORT).show();
                                    try {
                                        ((MainActivity) context).progressDralogGenaratinglink.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            } catch (Exception e) {

                                // The status runnable is posted to the UI thread, while the
                                // handoff call right after runs on this worker thread with the
                                // original page link.
                                Object target = context;
                                ((MainActivity) target).runOnUiThread(new StatusMessageRunnable(((MainActivity) target), 3));
                                String pageUrl = this.url;
                                ((MainActivity) context).downloadInstagramImageOrVideoResOkhttpM2(pageUrl);

                            }
                        } else {

                            // Taken for a non-200 code or a reply without "shortcode_media";
                            // status 4 marks this path before the same handoff.
                            Object target = context;
                            ((MainActivity) target).runOnUiThread(new StatusMessageRunnable(((MainActivity) target), 4));
                            String pageUrl = this.url;
                            ((MainActivity) context).downloadInstagramImageOrVideoResOkhttpM2(pageUrl);

                        }

                    } catch (Throwable throwable) {
                        // Catches any Throwable in mode 0, including network failures and anything
                        // thrown by the inner catch's own handling, which means the handoff can be
                        // attempted a second time.
                        throwable.printStackTrace();

                        String errr = "The request has failed ";
                        String er = throwable.getMessage();
                        String fullErr = errr + er;
                        // Printed as "The request has failed " followed by the Throwable's
                        // message, which may be "null".
                        System.out.println(fullErr); // Print the full error string

                        MainActivity activity = (MainActivity) context;
                        // Status 5 marks a failed request; the handoff with the same link follows.
                        activity.runOnUiThread(new StatusMessageRunnable(activity, 5));
                        String pageUrl = this.url;
                        ((MainActivity) context).downloadInstagramImageOrVideoResOkhttpM2(pageUrl);

                    }

                }
                break;
                // sssinstagram route for a MainActivity context; all errors end with the dialog
                // dismissed and an error_occ message.
                case 1: {
                    try {
                        // Gives this worker thread a Looper so code that needs one here, such as
                        // building a Toast, can run; loop() is never called, and a second prepare
                        // on the same thread would throw.
                        Looper.prepare();

                        // A plain client with no cookie jar or logging interceptor.
                        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
                        final OkHttpClient client = clientBuilder.build();
                        RequestBody body = RequestBody.Companion.create(MediaType.Companion.parse("application/json;charset=UTF-8"), new JSONObject().put("link", this.url).toString());
                        Request.Builder postRequest = new Request.Builder().url("https://sssinstagram.com/request");
                        postRequest.method("POST", body);
                        // Every request carries the same fixed headers: a JSON content type, the
                        // service's own origin, a desktop browser user-agent, the XMLHttpRequest
                        // marker and a constant x-xsrf-token.
                        Request.Builder headedRequest = postRequest.header("content-type", "application/json;charset=UTF-8").header("origin", "https://sssinstagram.com").header("user-agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/98.0.4758.102 Safari/537.36").header("x-requested-with", "XMLHttpRequest").header("x-xsrf-token", "eyJpdiI6IkRnUDdZa2RYOFk1ZmpzemFwN2lwMXc9PSIsInZhbHVlIjoiZU03dlV5TlVvNWowenNrWXkrZmdZa0tpZy9abGs2aENBZnBIUmhLK1FNRmJBb3gyUUswRkY3cUxoMlBjL3l6YUFlM1ZFN1VNeWg2WDZOTzJlZ0xCVHVBY05sSjYwTy9Ca3piRVpGLzM4SU83bEtIeEl6TGRsVGVncXpuM0todWoiLCJtYWMiOiJjMjQ5NWMwMzZmYWM5ZjE1YzhiMTBjNzdlOTAxMTY4MWEwNzAwMWQ1YzQ4NWRhZWE0MDlmZjAwMDJmOWUyNTU3IiwidGFnIjoiIn0=");
                        // Blocking call; an IOException goes to the outer Throwable catch of this
                        // case.
                        final Response response = FirebasePerfOkHttpClient.execute(client.newCall(headedRequest.build()));

                        ResponseBody body2 = response.body();
                        // The whole reply is read once here; both the success and the fallback
                        // paths rely on this string or on a new request.
                        String responseString = body2.string();
                        System.out.println("fjhjfhjsdfsdhf " + response.code());
                        // Any non-200 code, including server errors, takes the instadownloader.co
                        // fallback instead.
                        if (response.code() == 200) {
                            System.out.println("fjhjfhjsdfsdhf " + responseString);
                            // Called once before any download of this reply is started.
                            DownloadVideosMain.prepareDownloads();
                            try {
                                // The first extraction is only printed; the second one drives the
                                // loop. A result that is not an ArrayList of strings throws at the
                                // cast and reaches the catch below.
                                Object result = MediaUtils.extractLinks(responseString);
                                System.err.println("workkkkkkkkk 6.0.1 " + result);

                                Object result2 = MediaUtils.extractLinks(responseString);

                                for (String unescapeJava : (ArrayList<String>) result2) {
                                    String unescapedUrl = StringEscapeUtils.unescapeJava(unescapeJava);
                                    System.err.println("workkkkkkkkk 7.0.1 " + unescapedUrl);
                                    // Both images and videos are named with imageFileName; the
                                    // name, without downloadPath, is passed as the target.
                                    String nameisfile = MediaUtils.imageFileName(unescapedUrl.toString());

                                    // A name containing ".jpg" is saved with ".png" and one
                                    // containing ".mp4" with ".mp4"; links matching neither are
                                    // skipped.
                                    if (nameisfile.contains(".jpg")) {

                                        MediaDownloader.downloadMedia(((MainActivity) context), unescapedUrl, nameisfile, ".png");

                                    } else if (nameisfile.contains(".mp4")) {

                                        MediaDownloader.downloadMedia(((MainActivity) context), unescapedUrl, nameisfile, ".mp4");

                                    }

                                    // The dialog is dismissed after every link, including skipped
                                    // ones; errors from dismiss are printed and ignored.
                                    try {
                                        ((MainActivity) context).progressDralogGenaratinglink.dismiss();
                                    } catch (Exception err) {
                                        err.printStackTrace();
                                    }
                                }
                                // A reply without links ends as a failed one does.
                                if (((ArrayList<String>) result2).isEmpty()) {
                                    ((MainActivity) context).progressDralogGenaratinglink.dismiss();
                                    // Shown only for an empty list, after the dialog is dismissed.
                                    MediaUtils.showToast(((MainActivity) context), ((MainActivity) context).getString(R.string.error_occ));
                                }

                            } catch (Exception e) {
                                // Any exception during extraction or the loop ends here. The
                                // dismiss is not wrapped, so if it throws, the outer Throwable
                                // catch runs instead of the toast.
                                PrintStream err = System.err;
                                err.println("workkkkkkkkk 5nn errrr " + e.getMessage());

                                ((MainActivity) context).progressDralogGenaratinglink.dismiss();
                                err.println("workkkkkkkkk 5.1");
                                e.printStackTrace();

                                MediaUtils.showToast(((MainActivity) context), ((MainActivity) context).getString(R.string.error_occ));
                            }

                        } else {

                            // Fallback route, used when the first service does not answer with
                            // 200.
                            try {
                                OkHttpClient.Builder fallbackClientBuilder = new OkHttpClient().newBuilder();
                                final OkHttpClient fallbackClient = fallbackClientBuilder.build();
                                Request.Builder fallbackRequest = new Request.Builder().url("https://instadownloader.co/insta_downloader.php?url=" + URLEncoder.encode(String.valueOf(this.url), "UTF-8"));
                                fallbackRequest.method("GET", null);
                                final Response resp2 = FirebasePerfOkHttpClient.execute(fallbackClient.newCall(fallbackRequest.build()));

                                // Only a 200 reply is parsed; anything else closes the response
                                // and shows error_occ.
                                if (resp2.code() == 200) {
                                    ResponseBody fallbackBody = resp2.body();
                                    String display_url = fallbackBody.string();
                                    DownloadVideosMain.prepareDownloads();
                                    // The reply is a JSON object wrapped as a string literal. For
                                    // example, "{\"a\":1}" in quotes unescapes to the same text
                                    // with plain inner quotes, and stripping the outer quotes
                                    // leaves {"a":1}.
                                    String unescapedUrl = StringEscapeUtils.unescapeJava(display_url);
                                    // An empty reply skips parsing. A one-character reply would
                                    // make substring(1, 0) throw, which reaches the catch of this
                                    // fallback.
                                    boolean hasContent = unescapedUrl.length() > 0;
                                    if (hasContent) {

                                        // strip the surrounding quotes of the returned JSON string
                                        String str5 = unescapedUrl.substring(1, unescapedUrl.length() - 1);

                                        final String value99 = str5;
                                        // The text is parsed twice, once for each array;
                                        // getJSONArray throws when "videos_links" or
                                        // "images_links" is missing, so both keys must be present
                                        // or the catch runs.
                                        JSONObject jsonObject = new JSONObject(value99);
                                        JSONArray arrVideo = jsonObject.getJSONArray("videos_links");
                                        JSONObject jsonObjectImage = new JSONObject(value99);
                                        JSONArray arrImage = jsonObjectImage.getJSONArray("images_links");

                                        if (arrVideo != null) {
                                            // Each element must be an object with a "url" string;
                                            // a malformed element throws and stops the remaining
                                            // downloads.
                                            for (int i = 0, size = arrVideo.length(); i < size; i++) {
                                                // Each name is "instagram_", the current time in
                                                // milliseconds and the item's index, so items
                                                // started within one millisecond stay apart.
                                                MediaDownloader.downloadMedia(((MainActivity) context), arrVideo.getJSONObject(i).getString("url"), "instagram_" + System.currentTimeMillis() + "_" + i, ".mp4");
                                            }
                                        }

                                        // Images reuse the naming scheme with their own index from
                                        // 0, so an image and a video started in the same
                                        // millisecond share a base name but differ in extension.
                                        if (arrImage != null) {
                                            for (int i1 = 0, size3 = arrImage.length(); i1 < size3; i1++) {
                                                // The third image is named "instagram_", the
                                                // millisecond time, then "_2", and saved with
                                                // ".png".
                                                MediaDownloader.downloadMedia(((MainActivity) context), arrImage.getJSONObject(i1).getString("url"), "instagram_" + System.currentTimeMillis() + "_" + i1, ".png");
                                            }
                                        }

                                        // Dismissed once, after all downloads of both arrays have
                                        // been started.
                                        try {
                                            ((MainActivity) context).progressDralogGenaratinglink.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        System.err.println("workkkkkkkkk fdffd " + value99);

                                    } else {
                                        // An empty fallback reply dismisses the dialog and shows
                                        // error_occ without starting any download.
                                        try {
                                            ((MainActivity) context).progressDralogGenaratinglink.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        PrintStream err = System.err;

                                        err.println("workkkkkkkkk 5.1");

                                        MediaUtils.showToast(((MainActivity) context), ((MainActivity) context).getString(R.string.error_occ));
                                    }
                                } else {
                                    // The body is never read on this path, so the response is
                                    // closed explicitly here.
                                    resp2.close();
                                    ((MainActivity) context).progressDralogGenaratinglink.dismiss();
                                    PrintStream err = System.err;

                                    err.println("workkkkkkkkk 5.1");

                                    MediaUtils.showToast(((MainActivity) context), ((MainActivity) context).getString(R.string.error_occ));
                                }

                            } catch (Exception e) {
                                // Any exception from the fallback request, URL encoding or JSON
                                // parsing ends here with the dialog dismissed and error_occ shown.
                                PrintStream err = System.err;
                                err.println("workkkkkkkkk 5nn errrr " + e.getMessage());

                                ((MainActivity) context).progressDralogGenaratinglink.dismiss();

                                err.println("workkkkkkkkk 5.1");
                                e.printStackTrace();

                                MediaUtils.showToast(((MainActivity) context), ((MainActivity) context).getString(R.string.error_occ));
                            }
                        }

                    } catch (Throwable throwable) {
                        // A failed request, or any other Throwable, dismisses the dialog and shows
                        // error_occ.
                        throwable.printStackTrace();
                        ((MainActivity) context).progressDralogGenaratinglink.dismiss();
                        // Shown through MediaUtils.showToast from this worker thread, after the
                        // Looper prepared at the start of the case.
                        MediaUtils.showToast(((MainActivity) context), ((MainActivity) context).getString(R.string.error_occ));
                    }

                }
                break;
                // Same two-service flow as mode 1, but for a DownloadMainFragment context. The
                // activity comes from requireActivity and the dialog from
                // getProgressDralogGenaratinglink, so the fragment must stay attached until the
                // thread ends.
                default: {
                    try {
                        // Prepares a Looper for this thread, as mode 1 does; it is never looped.
                        Looper.prepare();

                        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
                        final OkHttpClient client = clientBuilder.build();
                        // Builds the same one-key JSON body as mode 1, holding only the page link.
                        RequestBody body = RequestBody.Companion.create(MediaType.Companion.parse("application/json;charset=UTF-8"), new JSONObject().put("link", this.url).toString());
                        Request.Builder postRequest = new Request.Builder().url("https://sssinstagram.com/request");
                        postRequest.method("POST", body);
                        // Same fixed browser-like headers and token as mode 1.
                        Request.Builder headedRequest = postRequest.header("content-type", "application/json;charset=UTF-8").header("origin", "https://sssinstagram.com").header("user-agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/98.0.4758.102 Safari/537.36").header("x-requested-with", "XMLHttpRequest").header("x-xsrf-token", "eyJpdiI6IkRnUDdZa2RYOFk1ZmpzemFwN2lwMXc9PSIsInZhbHVlIjoiZU03dlV5TlVvNWowenNrWXkrZmdZa0tpZy9abGs2aENBZnBIUmhLK1FNRmJBb3gyUUswRkY3cUxoMlBjL3l6YUFlM1ZFN1VNeWg2WDZOTzJlZ0xCVHVBY05sSjYwTy9Ca3piRVpGLzM4SU83bEtIeEl6TGRsVGVncXpuM0todWoiLCJtYWMiOiJjMjQ5NWMwMzZmYWM5ZjE1YzhiMTBjNzdlOTAxMTY4MWEwNzAwMWQ1YzQ4NWRhZWE0MDlmZjAwMDJmOWUyNTU3IiwidGFnIjoiIn0=");
                        final Response response = FirebasePerfOkHttpClient.execute(client.newCall(headedRequest.build()));

                        ResponseBody body2 = response.body();
                        String responseString = body2.string();
                        System.out.println("fjhjfhjsdfsdhf " + response.code());
                        // A 200 reply is scanned for links; any other code uses the
                        // instadownloader.co fallback.
                        if (response.code() == 200) {
                            System.out.println("fjhjfhjsdfsdhf " + responseString);
                            DownloadVideosMain.prepareDownloads();
                            try {
                                Object result = MediaUtils.extractLinks(responseString);
                                System.err.println("workkkkkkkkk 6.0.1 " + result);

                                Object result2 = MediaUtils.extractLinks(responseString);

                                // Each extracted link is unescaped and named exactly as in mode 1.
                                for (String unescapeJava : (ArrayList<String>) result2) {
                                    String unescapedUrl = StringEscapeUtils.unescapeJava(unescapeJava);
                                    System.err.println("workkkkkkkkk 7.0.1 " + unescapedUrl);
                                    String nameisfile = MediaUtils.imageFileName(unescapedUrl.toString());

                                    if (nameisfile.contains(".jpg")) {

                                        // requireActivity is called for every download, so a
                                        // fragment detached partway through the loop throws and
                                        // reaches the catch.
                                        MediaDownloader.downloadMedia(((DownloadMainFragment) context).requireActivity(), unescapedUrl, nameisfile, ".png");

                                    } else if (nameisfile.contains(".mp4")) {

                                        MediaDownloader.downloadMedia(((DownloadMainFragment) context).requireActivity(), unescapedUrl, nameisfile, ".mp4");

                                    }

                                    // Dismissal after each link is wrapped, so a failing dismiss
                                    // does not stop the loop.
                                    try {
                                        ((DownloadMainFragment) context).getProgressDralogGenaratinglink().dismiss();
                                    } catch (Exception err) {
                                        err.printStackTrace();
                                    }
                                }
                                // An empty link list dismisses the dialog and shows error_occ, as
                                // in mode 1.
                                if (((ArrayList<String>) result2).isEmpty()) {
                                    ((DownloadMainFragment) context).getProgressDralogGenaratinglink().dismiss();
                                    MediaUtils.showToast(((DownloadMainFragment) context).requireActivity(), ((DownloadMainFragment) context).getString(R.string.error_occ));
                                }

                            } catch (Exception e) {
                                // Handles failures in extraction or the download loop; an
                                // unwrapped dismiss or a detached fragment here escalates to the
                                // outer catch.
                                PrintStream err = System.err;
                                err.println("workkkkkkkkk 5nn errrr " + e.getMessage());

                                ((DownloadMainFragment) context).getProgressDralogGenaratinglink().dismiss();
                                err.println("workkkkkkkkk 5.1");
                                e.printStackTrace();

                                // getString on a detached fragment also throws. That exception
                                // escapes this catch, and the outer catch's requireActivity()
                                // throws again, out of run.
                                MediaUtils.showToast(((DownloadMainFragment) context).requireActivity(), ((DownloadMainFragment) context).getString(R.string.error_occ));
                            }

                        } else {

                            // Fallback request, built the same way as in mode 1.
                            try {
                                OkHttpClient.Builder fallbackClientBuilder = new OkHttpClient().newBuilder();
                                final OkHttpClient fallbackClient = fallbackClientBuilder.build();
                                // The page link is URL-encoded into the fallback query as in mode
                                // 1.
                                Request.Builder fallbackRequest = new Request.Builder().url("https://instadownloader.co/insta_downloader.php?url=" + URLEncoder.encode(String.valueOf(this.url), "UTF-8"));
                                fallbackRequest.method("GET", null);
                                final Response resp2 = FirebasePerfOkHttpClient.execute(fallbackClient.newCall(fallbackRequest.build()));

                                if (resp2.code() == 200) {
                                    ResponseBody fallbackBody = resp2.body();
                                    String display_url = fallbackBody.string();
                                    DownloadVideosMain.prepareDownloads();
                                    // The quoted JSON string is unescaped and stripped of its
                                    // outer quotes before parsing.
                                    String unescapedUrl = StringEscapeUtils.unescapeJava(display_url);
                                    boolean hasContent = unescapedUrl.length() > 0;
                                    if (hasContent) {

                                        // strip the surrounding quotes of the returned JSON string
                                        String str5 = unescapedUrl.substring(1, unescapedUrl.length() - 1);

                                        final String value99 = str5;
                                        // Requires both "videos_links" and "images_links"; a
                                        // missing key throws into the catch.
                                        JSONObject jsonObject = new JSONObject(value99);
                                        JSONArray arrVideo = jsonObject.getJSONArray("videos_links");
                                        JSONObject jsonObjectImage = new JSONObject(value99);
                                        JSONArray arrImage = jsonObjectImage.getJSONArray("images_links");

                                        // Videos are saved with ".mp4" under time-and-index names.
                                        if (arrVideo != null) {
                                            for (int i = 0, size = arrVideo.length(); i < size; i++) {
                                                // Each name is "instagram_", the current time in
                                                // milliseconds and the item's index.
                                                MediaDownloader.downloadMedia(((DownloadMainFragment) context).requireActivity(), arrVideo.getJSONObject(i).getString("url"), "instagram_" + System.currentTimeMillis() + "_" + i, ".mp4");
                                            }
                                        }

                                        // Images are saved with ".png" under the same naming
                                        // scheme as the videos, each with its own index.
                                        if (arrImage != null) {
                                            for (int i1 = 0, size3 = arrImage.length(); i1 < size3; i1++) {
                                                MediaDownloader.downloadMedia(((DownloadMainFragment) context).requireActivity(), arrImage.getJSONObject(i1).getString("url"), "instagram_" + System.currentTimeMillis() + "_" + i1, ".png");
                                            }
                                        }

                                        // One dismissal after both arrays have been handled.
                                        try {
                                            ((DownloadMainFragment) context).getProgressDralogGenaratinglink().dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        System.err.println("workkkkkkkkk fdffd " + value99);

                                    } else {
                                        // An empty reply dismisses the dialog and shows error_occ.
                                        try {
                                            ((DownloadMainFragment) context).getProgressDralogGenaratinglink().dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        PrintStream err = System.err;

                                        err.println("workkkkkkkkk 5.1");

                                        MediaUtils.showToast(((DownloadMainFragment) context).requireActivity(), ((DownloadMainFragment) context).getString(R.string.error_occ));
                                    }
                                } else {
                                    // Closes the unread response before reporting the error.
                                    resp2.close();
                                    ((DownloadMainFragment) context).getProgressDralogGenaratinglink().dismiss();
                                    PrintStream err = System.err;

                                    err.println("workkkkkkkkk 5.1");

                                    MediaUtils.showToast(((DownloadMainFragment) context).requireActivity(), ((DownloadMainFragment) context).getString(R.string.error_occ));
                                }

                            } catch (Exception e) {
                                // Any exception in the fallback ends here, as in mode 1.
                                PrintStream err = System.err;
                                err.println("workkkkkkkkk 5nn errrr " + e.getMessage());

                                ((DownloadMainFragment) context).getProgressDralogGenaratinglink().dismiss();

                                err.println("workkkkkkkkk 5.1");
                                e.printStackTrace();

                                MediaUtils.showToast(((DownloadMainFragment) context).requireActivity(), ((DownloadMainFragment) context).getString(R.string.error_occ));
                            }
                        }

                    } catch (Throwable throwable) {
                        // As in mode 1, a failed request dismisses the dialog and shows error_occ.
                        throwable.printStackTrace();
                        ((DownloadMainFragment) context).getProgressDralogGenaratinglink().dismiss();
                        // The fragment must still be attached for requireActivity and getString;
                        // otherwise these throw out of run.
                        MediaUtils.showToast(((DownloadMainFragment) context).requireActivity(), ((DownloadMainFragment) context).getString(R.string.error_occ));
                    }

                }
                break;
            }
        }

    }

    /**
     * The post page link; mode 0 appends a query to it and the other modes send it to the download
     * services.
     */
    public final String url;
    /**
     * A MainActivity for modes 0 and 1 and a DownloadMainFragment for any other mode; run casts it
     * on every use rather than keeping a typed copy.
     */
    public final Object context;
}
