/*
 * Fetches one media post over HTTP on a worker thread and downloads every video or photo it
 * describes through Downloader. Each step is reported to the fragment's UI thread by posting a
 * FragmentRunnable with a numeric code. Mode 0 expects the shortcode_media JSON shape, and any
 * other mode expects the logged-in items shape; both send the stored cookie and a user agent
 * picked by agentIndex. Each media URL passes through the fragment's setMyVideoUrlIs and
 * setMyPhotoUrlIs fields, which are set before the download and reset after it. Non-200 answers
 * are handed on to MediaFetchThread or LinkDownloadThread.
 */
package app.ads;

import app.download.LinkDownloadThread;
import app.download.MediaFetchThread;

import app.net.iUtils;

import app.util.Downloader;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;


import android.app.Activity;
import android.os.Looper;

import com.androoapps.snaploder.fragments.DownloadMainFragment;
import com.androoapps.snaploder.models.instawithlogin.CarouselMedia;
import com.androoapps.snaploder.models.instawithlogin.Item;
import com.androoapps.snaploder.models.instawithlogin.ModelInstaWithLogin;
import com.androoapps.snaploder.models.storymodels.ModelEdNode;
import com.androoapps.snaploder.models.storymodels.ModelGetEdgetoNode;
import com.androoapps.snaploder.models.storymodels.ModelInstagramResponse;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public final class MediaDownloadThread extends Thread {
    public final String url;
    public final String cookie;
    /**
     * This is an index into iUtils.UserAgentsList and is read outside any try, so an index out of
     * range ends the thread with an uncaught ArrayIndexOutOfBoundsException before any request is
     * made.
     */
    public final int agentIndex;
    public final DownloadMainFragment fragment;
    /**
     * 0 parses the shortcode_media shape; any other value parses the items shape.
     */
    public final int mode;
    /**
     * DialogOptionListener reads this constant, but run() looks only at the per-instance mode.
     */
    public static final int DEFAULT_MODE = 0;

    public MediaDownloadThread(String url, String cookie, int agentIndex, DownloadMainFragment fragment, int mode) {
        this.mode = mode;
        this.url = url;
        this.cookie = cookie;
        this.agentIndex = agentIndex;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Gives this worker thread a Looper. Looper.prepare throws if the thread already
                // has one, which a freshly started Thread does not.
                Looper.prepare();
                OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
                OkHttpClient client = clientBuilder.build();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(this.url);
                requestBuilder.method("GET", null);
                // A null cookie would make OkHttp's addHeader throw NullPointerException here,
                // outside the try.
                requestBuilder.addHeader("Cookie", this.cookie);
                requestBuilder.addHeader("User-Agent", iUtils.UserAgentsList[this.agentIndex]);
                Request request = requestBuilder.build();
                try {
                    // The call runs synchronously on this thread and is recorded by Firebase
                    // performance monitoring. IO failures jump to the outer catch, which posts
                    // code 12.
                    Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                    System.err.println("workkkkkkkkk 6 " + response.code());
                    // Only HTTP 200 is parsed. Any other status hands the same url and agentIndex
                    // to MediaFetchThread in mode 1, and this thread then logs the body.
                    if (response.code() == 200) {
                        try {
                            // The JSON is read through a TypeToken subclass and cast to
                            // ModelInstagramResponse. Malformed JSON, a missing nested object or a
                            // wrong cast all throw into the inner catch, which posts code 11.
                            Type type = new ResponseTypeTokenSeven().getType();
                            Gson gson = new Gson();
                            ResponseBody responseBody = response.body();
                            Object parsed = gson.fromJson(responseBody.string(), type);
                            ModelInstagramResponse modelInstagramResponse = (ModelInstagramResponse) parsed;
                            // A non-null edge_sidecar_to_children marks a multi-item post, and
                            // each child node is downloaded in order. Otherwise the single
                            // shortcode_media is either a video or a photo.
                            if (modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getEdge_sidecar_to_children() != null) {
                                ModelGetEdgetoNode edge_sidecar_to_children = modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getEdge_sidecar_to_children();
                                List<ModelEdNode> modelEdNodes = edge_sidecar_to_children.getModelEdNodes();
                                int size = modelEdNodes.size();
                                for (int i = 0; i < size; i++) {
                                    // Each child decides for itself, so one post can mix videos,
                                    // posted with code 7, and photos, posted with code 8.
                                    if (modelEdNodes.get(i).getModelNode().isIs_video()) {
                                        this.fragment.setMyVideoUrlIs(modelEdNodes.get(i).getModelNode().getVideo_url());
                                        Downloader.download(this.fragment.getActivity(), this.fragment.getMyVideoUrlIs(), iUtils.getVideoFileName(this.fragment.getMyVideoUrlIs()), ".mp4");
                                        Activity activity = this.fragment.getActivity();
                                        if (activity != null) {
                                            DownloadMainFragment downloadMainFragment = this.fragment;
                                            activity.runOnUiThread(new FragmentRunnable(downloadMainFragment, 7));
                                        }
                                        this.fragment.setMyVideoUrlIs("");
                                    } else {
                                        // The last entry of display_resources is used: with three
                                        // entries the index is size() - 1 = 2. An empty list gives
                                        // index -1, which throws into the inner catch.
                                        this.fragment.setMyPhotoUrlIs(modelEdNodes.get(i).getModelNode().getDisplay_resources().get(modelEdNodes.get(i).getModelNode().getDisplay_resources().size() - 1).getSrc());
                                        Downloader.download(this.fragment.getActivity(), this.fragment.getMyPhotoUrlIs(), iUtils.getImageFileName(this.fragment.getMyPhotoUrlIs()), ".png");
                                        // For photos the URL is cleared before the UI notice is
                                        // posted, whereas videos post first and clear afterwards.
                                        this.fragment.setMyPhotoUrlIs("");
                                        Activity activity = this.fragment.getActivity();
                                        if (activity != null) {
                                            DownloadMainFragment downloadMainFragment = this.fragment;
                                            activity.runOnUiThread(new FragmentRunnable(downloadMainFragment, 8));
                                        }
                                    }
                                }
                            } else if (modelInstagramResponse.getModelGraphshortcode().getShortcode_media().isIs_video()) {
                                // A single video posts code 9; the single photo below posts code
                                // 10 and uses the same last-entry rule.
                                this.fragment.setMyVideoUrlIs(modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getVideo_url());
                                Downloader.download(this.fragment.getActivity(), this.fragment.getMyVideoUrlIs(), iUtils.getVideoFileName(this.fragment.getMyVideoUrlIs()), ".mp4");
                                Activity activity = this.fragment.getActivity();
                                if (activity != null) {
                                    DownloadMainFragment downloadMainFragment = this.fragment;
                                    activity.runOnUiThread(new FragmentRunnable(downloadMainFragment, 9));
                                }
                                this.fragment.setMyVideoUrlIs("");
                            } else {
                                this.fragment.setMyPhotoUrlIs(modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getDisplay_resources().get(modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getDisplay_resources().size() - 1).getSrc());
                                Downloader.download(this.fragment.getActivity(), this.fragment.getMyPhotoUrlIs(), iUtils.getImageFileName(this.fragment.getMyPhotoUrlIs()), ".png");
                                Activity activity = this.fragment.getActivity();
                                if (activity != null) {
                                    DownloadMainFragment downloadMainFragment = this.fragment;
                                    activity.runOnUiThread(new FragmentRunnable(downloadMainFragment, 10));
                                }
                                this.fragment.setMyPhotoUrlIs("");
                            }
                        } catch (Exception e) {
                            System.err.println("workkkkkkkkk 5nn errrr " + e.getMessage());
                            e.printStackTrace();
                            Activity activity = this.fragment.getActivity();
                            if (activity != null) {
                                activity.runOnUiThread(new FragmentRunnable(this.fragment, 11));
                            }
                        }
                        // The body was read for parsing; the progress ends here (code 12).
                        Activity activity = this.fragment.getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new FragmentRunnable(this.fragment, 12));
                        }
                        // Returning here keeps a 200 response from reaching the body logging
                        // below. Parsing has already consumed that body, and OkHttp refuses a
                        // second read.
                        return;
                    } else {
                        // MediaFetchThread runs on its own thread; this one does not wait for it
                        // and goes on to log the error body.
                        new MediaFetchThread(this.url, this.agentIndex, this.fragment, 1).start();
                    }
                    // Only non-200 answers reach this line, because the 200 branch returns above.
                    ResponseBody responseBody = response.body();
                    System.out.println((Object) ("working errpr \t Value: " + responseBody.string()));
                    return;
                } catch (Exception e) {
                    // The nested try keeps any exception raised while posting the failure notice
                    // from escaping run().
                    try {
                        System.out.println((Object) ("response1122334455:   Failed1 " + e.getMessage()));
                        Activity activity = this.fragment.getActivity();
                        if (activity != null) {
                            // In mode 0 a transport failure posts code 12 and, unlike an error
                            // status, does not start MediaFetchThread.
                            activity.runOnUiThread(new FragmentRunnable(this.fragment, 12));
                            return;
                        }
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
            }
            default: {
                Looper.prepare();
                OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
                OkHttpClient client = clientBuilder.build();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(this.url);
                requestBuilder.method("GET", null);
                requestBuilder.addHeader("Cookie", this.cookie);
                requestBuilder.addHeader("User-Agent", iUtils.UserAgentsList[this.agentIndex]);
                Request request = requestBuilder.build();
                try {
                    Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                    if (response.code() == 200) {
                        // The body is read once into a String because it is both logged and
                        // parsed, and OkHttp's ResponseBody can be consumed only once.
                        ResponseBody responseBody = response.body();
                        String body = responseBody.string();
                        System.out.println((Object) ("working errpr \t Value: " + body));
                        try {
                            Type type = new LoginTypeTokenSeven().getType();
                            Object parsed = new Gson().fromJson(body, type);
                            ModelInstaWithLogin modelInstaWithLogin = (ModelInstaWithLogin) parsed;
                            // items.get(0) is read here first, so an empty items list throws into
                            // the catch below and posts code 23 before anything downloads.
                            System.out.println("workkkkk777 " + modelInstaWithLogin.getItems().get(0).getCode());
                            // Only the first item is ever used. Media type 8 is treated as a
                            // carousel, where each CarouselMedia of type 2 is a video and any
                            // other type is a photo.
                            if (modelInstaWithLogin.getItems().get(0).getMediaType() == 8) {
                                Item item = modelInstaWithLogin.getItems().get(0);
                                List<CarouselMedia> carouselMedia = item.getCarouselMedia();
                                int size = carouselMedia.size();
                                for (int i = 0; i < size; i++) {
                                    if (carouselMedia.get(i).getMediaType() == 2) {
                                        // Only the first entry of videoVersions is downloaded, and
                                        // below, only the first image candidate.
                                        this.fragment.setMyVideoUrlIs(carouselMedia.get(i).getVideoVersions().get(0).geturl());
                                        // A file name is the item title, an underscore and the
                                        // current time in milliseconds, such as title_<millis>. A
                                        // null title makes the prefix the text null.
                                        Downloader.download(this.fragment.getActivity(), this.fragment.getMyVideoUrlIs(), item.getTitle() + "_" + System.currentTimeMillis(), ".mp4");
                                        Activity activity = this.fragment.getActivity();
                                        if (activity != null) {
                                            activity.runOnUiThread(new FragmentRunnable(this.fragment, 19));
                                        }
                                        this.fragment.setMyVideoUrlIs("");
                                    } else {
                                        this.fragment.setMyPhotoUrlIs(carouselMedia.get(i).getImageVersions2().getCandidates().get(0).geturl());
                                        Downloader.download(this.fragment.getActivity(), this.fragment.getMyPhotoUrlIs(), item.getTitle() + "_" + System.currentTimeMillis(), ".png");
                                        this.fragment.setMyPhotoUrlIs("");
                                        Activity activity = this.fragment.getActivity();
                                        if (activity != null) {
                                            activity.runOnUiThread(new FragmentRunnable(this.fragment, 20));
                                        }
                                    }
                                }
                                // A carousel returns after its loop, so the single-item branches
                                // below never run for it.
                                return;
                            }
                            Item item = modelInstaWithLogin.getItems().get(0);
                            // Outside a carousel, type 2 downloads the first video version and
                            // posts code 21; any other type downloads the first image candidate
                            // and posts code 22.
                            if (item.getMediaType() == 2) {
                                this.fragment.setMyVideoUrlIs(item.getVideoVersions().get(0).geturl());
                                Downloader.download(this.fragment.getActivity(), this.fragment.getMyVideoUrlIs(), item.getTitle() + "_" + System.currentTimeMillis(), ".mp4");
                                Activity activity = this.fragment.getActivity();
                                if (activity != null) {
                                    activity.runOnUiThread(new FragmentRunnable(this.fragment, 21));
                                }
                                this.fragment.setMyVideoUrlIs("");
                                return;
                            }
                            this.fragment.setMyPhotoUrlIs(item.getImageVersions2().getCandidates().get(0).geturl());
                            Downloader.download(this.fragment.getActivity(), this.fragment.getMyPhotoUrlIs(), item.getTitle() + "_" + System.currentTimeMillis(), ".png");
                            Activity activity = this.fragment.getActivity();
                            if (activity != null) {
                                activity.runOnUiThread(new FragmentRunnable(this.fragment, 22));
                            }
                            this.fragment.setMyPhotoUrlIs("");
                            return;
                        } catch (Exception e) {
                            System.err.println("workkkkkkkkk 5nn errrr " + e.getMessage());
                            e.printStackTrace();
                            Activity activity = this.fragment.getActivity();
                            if (activity != null) {
                                activity.runOnUiThread(new FragmentRunnable(this.fragment, 23));
                            }
                        }
                    } else {
                        // A non-200 answer goes to LinkDownloadThread in mode 2, together with the
                        // response.
                        new LinkDownloadThread(this.url, response, this.fragment, 2).start();
                    }
                    // Parse failures also reach this return after posting code 23, and the
                    // LinkDownloadThread branch returns here without waiting for that thread.
                    return;
                } catch (Exception e) {
                    try {
                        System.out.println((Object) ("response1122334455:   Failed1 " + e.getMessage()));
                        Activity activity = this.fragment.getActivity();
                        if (activity != null) {
                            // A transport or IO failure in this mode posts code 24. As with every
                            // notice here, it is skipped when getActivity() returns null.
                            activity.runOnUiThread(new FragmentRunnable(this.fragment, 24));
                            return;
                        }
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
            }
        }
    }
}
