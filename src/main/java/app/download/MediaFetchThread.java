/*
 * Runs one blocking HTTP GET for a post's JSON off the main thread, sending the shared
 * MediaUtils.tempCookies and a chosen entry of MediaUtils.userAgents. It then parses the body with
 * Gson into ModelInstagramResponse. A post with edge_sidecar_to_children is handled item by item;
 * otherwise the single shortcode_media item is used. Videos take video_url and photos take the
 * last display resource. Each URL is stored in a field of the target, read back for the download
 * and then reset to an empty string. The activity path reports through its progressDialog and a
 * StatusMessageRunnable, while the fragment path posts FragmentRunnable codes to the UI thread.
 */
package app.download;

import android.app.Activity;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.activities.MainActivity;
import com.androoapps.snaploder.fragments.DownloadMainFragment;
import com.androoapps.snaploder.models.storymodels.ModelEdNode;
import com.androoapps.snaploder.models.storymodels.ModelGetEdgetoNode;
import com.androoapps.snaploder.models.storymodels.ModelInstagramResponse;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import app.ads.FragmentRunnable;
import app.ads.ResponseTypeTokenSix;
import app.net.MediaUtils;
import app.util.Downloader;

/**
 * Background thread that fetches one post's JSON and passes each media item to
 * Downloader.download. DEFAULT_MODE treats target as a MainActivity, and any other
 * mode treats it as a DownloadMainFragment. A target of the wrong type fails at the first cast.
 */
public final class MediaFetchThread extends Thread {

    /**
     * The URL is used as given for the single GET.
     */
    public final String url;

    /**
     * Index into MediaUtils.userAgents. It is read while the request is built, before any try
     * block, so a value outside the array ends run with an uncaught
     * ArrayIndexOutOfBoundsException.
     */
    public final int userAgentIndex;
    public final Object target;
    public final static int DEFAULT_MODE = 0;
    // Tag of the FragmentRunnable codes this thread posts; its reader keeps it in an unused local.
    public final static int STATE = 0;

    /**
     * Only DEFAULT_MODE, which is 0, selects the activity path. Every other value, negative values
     * included, selects the fragment path.
     */
    public final int mode;
    @Override
    public final  void run() {
        switch (mode) {
            case DEFAULT_MODE:
                fetchForActivity(target,url,userAgentIndex);
                break;
            default:
                fetchForFragment(target,url ,userAgentIndex);
                break;
        }
    }

    /**
     * The constructor only stores its arguments. No network work starts until start() runs run on
     * the new thread.
     */
    public MediaFetchThread(String url ,int userAgentIndex, Object context, int mode){

        this.url = url;
        this.userAgentIndex = userAgentIndex;
        this.target = context;
        this.mode = mode;
    }

    private void fetchForActivity(Object context , String url ,int userAgentIndex){

        // A new client is built for each fetch, so no connection pool or settings are shared
        // between fetches.
        OkHttpClient client = new OkHttpClient().newBuilder().build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("GET", null);
        // The cookie string is read from static state at this moment. A later change to
        // MediaUtils.tempCookies does not affect a request that is already built.
        requestBuilder.addHeader("Cookie", MediaUtils.tempCookies);
        requestBuilder.addHeader("User-Agent", MediaUtils.userAgents[userAgentIndex]);
        Request request = requestBuilder.build();

        try {
            // Blocking call made on this worker thread. Any exception it throws goes to the outer
            // catch, which dismisses the dialog and shows error_occ.
            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            // Debug output of the status code, written to standard error.
            System.err.println("workkkkkkkkk 6 1 "+response.code());
            // Only a code of exactly 200 leads to parsing, and any other value posts status message
            // 7.
            if (response.code() == 200) {

                try {

                    // Gson needs a Type token to deserialize into the generic target. Both paths
                    // parse into ModelInstagramResponse, each through a different token class.
                    Type type = new ResponseTypeTokenTwo().getType();
                    // A null body throws NullPointerException here, and the inner catch handles it
                    // by dismissing the dialog.
                    ModelInstagramResponse modelInstagramResponse = new Gson().fromJson(Objects.requireNonNull(response.body()).string(), type);

                    // Carousel post: download every child item
                    if ( modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getEdge_sidecar_to_children() != null) {
                        // filePrefix is the owner's username plus an underscore, so username alice
                        // gives alice_. It is set once and reused for every child.
                        ModelGetEdgetoNode modelGetEdgetoNode = modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getEdge_sidecar_to_children();
                        ((MainActivity)context).filePrefix = modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getOwner().getUsername()+"_";

                        List<ModelEdNode> modelEdNode = modelGetEdgetoNode.getModelEdNodes();

                        // Children are downloaded in list order. The progress dialog is dismissed
                        // after every item, and a failed dismiss is caught so the loop goes on.
                        for (int k = 0; k < modelEdNode.size(); k++) {
                            if (modelEdNode.get(k).getModelNode().isIs_video()) {
                                ((MainActivity)context).videoUrl = modelEdNode.get(k).getModelNode().getVideo_url();


                                // The file name is filePrefix followed by MediaUtils.videoSuffix
                                // of the same URL, and .mp4 is passed as the last argument.
                                Downloader.download(((MainActivity)context), ((MainActivity)context).videoUrl,((MainActivity)context).filePrefix+ MediaUtils.videoSuffix(((MainActivity)context).videoUrl), ".mp4");

                                try {
                                    ((MainActivity)context).progressDialog.dismiss();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ((MainActivity)context).videoUrl="";
                            } else {
                                // Uses the last entry of the display resources
                                ((MainActivity)context).photoUrl = modelEdNode.get(k).getModelNode().getDisplay_resources().get(modelEdNode.get(k).getModelNode().getDisplay_resources().size() - 1).getSrc();


                                // If display_resources is empty, the get(size() - 1) above asks
                                // for index -1 and throws IndexOutOfBoundsException. The inner
                                // catch then dismisses the dialog and the remaining children are
                                // skipped.
                                Downloader.download(((MainActivity)context), ((MainActivity)context).photoUrl ,((MainActivity)context).filePrefix+ MediaUtils.photoSuffix(((MainActivity)context).photoUrl), ".png");
                                ((MainActivity)context).photoUrl="";
                                try {
                                    ((MainActivity)context).progressDialog.dismiss();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        }
                    } else {
                        // For a single post, is_video on shortcode_media chooses between video_url
                        // and the last display resource.
                        boolean isVideo = modelInstagramResponse.getModelGraphshortcode().getShortcode_media().isIs_video();
                        ((MainActivity)context).filePrefix = modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getOwner().getUsername()+"_";
                        if (isVideo) {


                            ((MainActivity)context).videoUrl = modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getVideo_url();


                            Downloader.download(((MainActivity)context), ((MainActivity)context).videoUrl ,((MainActivity)context).filePrefix+ MediaUtils.videoSuffix(((MainActivity)context).videoUrl), ".mp4");

                            try {
                                ((MainActivity)context).progressDialog.dismiss();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ((MainActivity)context).videoUrl="";
                        } else {
                            ((MainActivity)context).photoUrl = modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getDisplay_resources().get(modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getDisplay_resources().size() - 1).getSrc();


                            Downloader.download(((MainActivity)context), ((MainActivity)context).photoUrl,((MainActivity)context).filePrefix+ MediaUtils.photoSuffix(((MainActivity)context).photoUrl), ".png");

                            try {
                                ((MainActivity)context).progressDialog.dismiss();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            ((MainActivity)context).photoUrl="";
                        }
                    }

                } catch (Exception e) {
                    // Parse and download failures end here. This path only dismisses the dialog
                    // and shows no toast, unlike the outer catch.
                    System.err.println("workkkkkkkkk 4vvv errrr " + e.getMessage()  );
                    e.printStackTrace();
                    try {
                        ((MainActivity)context).progressDialog.dismiss();
                    } catch (Exception e0) {
                        e0.printStackTrace();
                    }
                }
            } else {
                // The body is never read on this branch, so closing the response is what releases
                // it.
                System.err.println("workkkkkkkkk 6bbb errrr ");
                response.close();
                ((MainActivity)context).runOnUiThread(new StatusMessageRunnable((MainActivity)context , 7));
            }
        } catch (Exception e2) {
            // Also catches exceptions thrown by the non-200 branch, such as a failed cast of
            // context, because the inner catch covers only the 200 branch.
            e2.printStackTrace();
            ((MainActivity)context).progressDialog.dismiss();
            MediaUtils.showToast(((MainActivity)context), ((MainActivity)context).getString(R.string.error_occ));
        }



    }

    /**
     * Fragment path. It stores URLs through the fragment's setters, passes no filename prefix, and
     * reports progress with FragmentRunnable codes: 13 for a carousel video, 14 for a carousel
     * photo, 15 for a single video, 16 for a single photo, 17 for a parse or request failure and
     * 18 for a non-200 code.
     */
    private void fetchForFragment(Object context , String url ,  int userAgentIndex ){

        OkHttpClient client = new OkHttpClient().newBuilder().build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("GET", null);
        requestBuilder.addHeader("Cookie", MediaUtils.tempCookies);
        requestBuilder.addHeader("User-Agent", MediaUtils.userAgents[userAgentIndex]);
        Request request = requestBuilder.build();

        try {
            // FirebasePerfOkHttpClient.execute runs the call synchronously, as Call.execute does,
            // while recording it for Firebase Performance Monitoring.
            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            if (response.code() == 200) {

                try {

                    // Parses with ResponseTypeTokenSix, where the activity path uses
                    // ResponseTypeTokenTwo. body().string() reads the whole body and closes it.
                    Type type = new ResponseTypeTokenSix().getType();
                    ModelInstagramResponse modelInstagramResponse = new Gson().fromJson(Objects.requireNonNull(response.body()).string(), type);

                    // Carousel post: download every child item
                    if ( modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getEdge_sidecar_to_children() != null) {
                        ModelGetEdgetoNode modelGetEdgetoNode = modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getEdge_sidecar_to_children();

                        List<ModelEdNode> modelEdNode = modelGetEdgetoNode.getModelEdNodes();

                        // One FragmentRunnable is posted per child, each after that item's
                        // download call returns. A three-item carousel therefore posts three
                        // codes.
                        for (int k = 0; k < modelEdNode.size(); k++) {
                            if (modelEdNode.get(k).getModelNode().isIs_video()) {

                                ((DownloadMainFragment)context).setMyVideoUrlIs(modelEdNode.get(k).getModelNode().getVideo_url());




                                // The URL is read back through getMyVideoUrlIs right after it is
                                // set, so the download uses whatever value the fragment stores.
                                Downloader.download(((DownloadMainFragment)context).getActivity(), ((DownloadMainFragment)context).getMyVideoUrlIs()
                                        , MediaUtils.videoSuffix(((DownloadMainFragment)context).getMyVideoUrlIs()) , ".mp4");

                                // getActivity() returns null once the fragment is detached, and
                                // the post is then skipped. Downloader.download above has already
                                // been called with that same value.
                                Activity activity = ((DownloadMainFragment)context).getActivity();
                                if (activity != null) {
                                    activity.runOnUiThread(new FragmentRunnable((DownloadMainFragment)context,13));

                                }


                                ((DownloadMainFragment)context).setMyVideoUrlIs("");
                            } else {


                                ((DownloadMainFragment)context).setMyPhotoUrlIs(modelEdNode.get(k).getModelNode().getDisplay_resources().get(modelEdNode.get(k).getModelNode().getDisplay_resources().size() - 1).getSrc());

                                // The photo URL is cleared before code 14 is posted, whereas the
                                // video branch posts 13 first and clears the URL afterwards.
                                Downloader.download( ((DownloadMainFragment)context).getActivity(), ((DownloadMainFragment)context).getMyPhotoUrlIs() ,MediaUtils.photoSuffix(((DownloadMainFragment)context).getMyPhotoUrlIs()), ".png");

                                ((DownloadMainFragment)context).setMyPhotoUrlIs("");

                                Activity activity = ((DownloadMainFragment)context).getActivity();
                                if (activity != null) {
                                    activity.runOnUiThread(new FragmentRunnable( ((DownloadMainFragment)context),14));

                                }


                            }

                        }
                    } else {
                        // As in the activity path, is_video picks video_url or the last display
                        // resource. No filename prefix is set here.
                        boolean isVideo = modelInstagramResponse.getModelGraphshortcode().getShortcode_media().isIs_video();
                        if (isVideo) {


                            ((DownloadMainFragment)context).setMyVideoUrlIs(modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getVideo_url());



                            Downloader.download( ((DownloadMainFragment)context).getActivity(), ((DownloadMainFragment)context).getMyVideoUrlIs(), MediaUtils.videoSuffix(((DownloadMainFragment)context).getMyVideoUrlIs()),  ".mp4");

                            Activity activity = ((DownloadMainFragment)context).getActivity();
                            if (activity != null) {
                                activity.runOnUiThread(new FragmentRunnable( ((DownloadMainFragment)context),15));


                            }

                            ((DownloadMainFragment)context).setMyVideoUrlIs("");

                        } else {



                            ((DownloadMainFragment)context).setMyPhotoUrlIs(modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getDisplay_resources().get(modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getDisplay_resources().size() - 1).getSrc());

                            Downloader.download( ((DownloadMainFragment)context).getActivity(), ((DownloadMainFragment)context).getMyPhotoUrlIs(), MediaUtils.photoSuffix(((DownloadMainFragment)context).getMyPhotoUrlIs()),  ".png");


                            Activity activity = ((DownloadMainFragment)context).getActivity();
                            if (activity != null) {
                                activity.runOnUiThread(new FragmentRunnable( ((DownloadMainFragment)context),16));


                            }


                            ((DownloadMainFragment)context).setMyPhotoUrlIs("");

                        }
                    }

                } catch (Exception e) {

                    System.err.println("workkkkkkkkk 4vvv errrr " + e.getMessage()  );
                    e.printStackTrace();



                    // A parse or download failure posts code 17 and skips any children not yet
                    // handled.
                    Activity activity = ((DownloadMainFragment)context).getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new FragmentRunnable( ((DownloadMainFragment)context),17));

                    }

                }
            } else {
                System.err.println("workkkkkkkkk 6bbb errrr ");
                response.close();

                // A non-200 code reports code 18 and downloads nothing.
                Activity activity = ((DownloadMainFragment)context).getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new FragmentRunnable( ((DownloadMainFragment)context),18));

                }



            }
        } catch (Exception e2) {
            e2.printStackTrace();
            // Posts the same code 17 as a parse failure, so the code alone does not tell a failed
            // request from unparseable JSON.
            Activity activity = ((DownloadMainFragment)context).getActivity();
            if (activity != null) {
                activity.runOnUiThread(new FragmentRunnable( ((DownloadMainFragment)context),17));
            }
        }


    }
}
