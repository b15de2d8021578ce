/*
 * Handles the network results for the story and post download screen: Retrofit calls and
 * android-networking JSON requests both report here. mode is fixed at construction and sends every
 * callback either to its 0 branch or to its default branch for any other value. Post responses are
 * mapped with Gson. Each media URL is parked in the fragment's video or photo URL field, read back
 * through the getter for DownloadUtils.startDownload, then reset to an empty string. Outcomes are
 * reported by posting numbered FragmentRunnable or UiUpdateRunnable steps to the UI thread. JSON
 * responses become story lists handed to the fragment, and every JSON path hides the fragment's
 * progress bar, whether it succeeds or fails.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androoapps.snaploder.R;
import com.androoapps.snaploder.fragments.DownloadMainFragment;
import com.androoapps.snaploder.models.instawithlogin.Candidate;
import com.androoapps.snaploder.models.instawithlogin.CarouselMedia;
import com.androoapps.snaploder.models.instawithlogin.Item;
import com.androoapps.snaploder.models.instawithlogin.ModelInstaWithLogin;
import com.androoapps.snaploder.models.instawithlogin.VideoVersion;
import com.androoapps.snaploder.models.storymodels.ModelDispRes;
import com.androoapps.snaploder.models.storymodels.ModelEdNode;
import com.androoapps.snaploder.models.storymodels.ModelGetEdgetoNode;
import com.androoapps.snaploder.models.storymodels.ModelInstagramResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.internal.bind.JsonTreeReader;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapters.FbStoryAdapter;
import app.fbstories.BulkParser;
import app.fbstories.FbStoryResult;
import app.fbstories.FileEntry;
import app.net.MediaUtils;
import app.util.DownloadUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StoryResponseHandler implements Callback, JSONObjectRequestListener {
    /**
     * 0 picks the first branch of every callback below. Any other value, negative ones included,
     * takes the default branch.
     */
    public final int mode;
    /**
     * Target of all results and UI calls. requireActivity throws IllegalStateException if the
     * fragment is not attached when a callback arrives.
     */
    public final DownloadMainFragment fragment;

    // Callback implementation
    @Override
    public void onFailure(Call call, Throwable t) {
        // Both branches show the same toast and differ only in the UI step they post:
        // FragmentRunnable 0, or UiUpdateRunnable 1, which only checks that the fragment is set.
        switch (mode) {
            case 0:
                System.out.println("response1122334455:   Failed0");
                fragment.requireActivity().runOnUiThread(new FragmentRunnable(fragment, 0));
                Toast.makeText(fragment.requireActivity(), fragment.getResources().getString(R.string.somthing), Toast.LENGTH_SHORT).show();
                break;

            default:
                System.out.println("response1122334455:   Failed0");
                fragment.requireActivity().runOnUiThread(new UiUpdateRunnable(fragment, 1));
                Toast.makeText(fragment.requireActivity(), fragment.getResources().getString(R.string.somthing), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (mode) {
            case 0:
                String msg = "response1122334455 ress :   " + response.body();
                System.out.println(msg);
                try {
                    // Gson needs the full generic type from the type token. The body is turned
                    // into text with String.valueOf first, so whatever object the converter
                    // produced is re-parsed from its toString form.
                    Type type = (new ResponseTypeTokenFive()).getType();
                    ModelInstagramResponse modelResponse = (ModelInstagramResponse)(new GsonBuilder()).create().fromJson(String.valueOf(response.body()), type);
                    // A null body becomes the text null, which Gson maps to a null model, so that
                    // case ends in the toast and FragmentRunnable 5 below.
                    if (modelResponse != null) {
                        // Handles three shapes: a multi-item post with sidecar children, a single
                        // video, or a single photo. A missing node anywhere along the getter chain
                        // throws and lands in the catch.
                        if (modelResponse.getModelGraphshortcode().getShortcode_media().getEdge_sidecar_to_children() != null) {
                            ModelGetEdgetoNode modelGetEdgetoNode = modelResponse.getModelGraphshortcode().getShortcode_media().getEdge_sidecar_to_children();
                            List edNodes = modelGetEdgetoNode.getModelEdNodes();
                            int size = edNodes.size();

                            // Each child is downloaded in turn, and the shared URL field is reset
                            // after every child before the next one sets it.
                            for (int i = 0; i < size; ++i) {
                                if (((ModelEdNode) edNodes.get(i)).getModelNode().isIs_video()) {
                                    this.fragment.setMyVideoUrlIs(((ModelEdNode) edNodes.get(i)).getModelNode().getVideo_url());
                                    // startDownload reads the URL back through the getter, so the
                                    // setter above must run first. The file name comes from
                                    // MediaUtils and the extension is fixed.
                                    DownloadUtils.startDownload(this.fragment.requireActivity(), this.fragment.getMyVideoUrlIs(), MediaUtils.getVideoFileName(this.fragment.getMyVideoUrlIs()), ".mp4");
                                    this.fragment.requireActivity().runOnUiThread(new FragmentRunnable(this.fragment, 1));
                                    this.fragment.setMyVideoUrlIs("");
                                } else {
                                    // Takes the last display resource; with three sizes listed,
                                    // that is index 2. An empty list throws
                                    // IndexOutOfBoundsException, which is caught below.
                                    this.fragment.setMyPhotoUrlIs(((ModelDispRes) ((ModelEdNode) edNodes.get(i)).getModelNode().getDisplay_resources().get(((ModelEdNode) edNodes.get(i)).getModelNode().getDisplay_resources().size() - 1)).getSrc());
                                    DownloadUtils.startDownload(this.fragment.requireActivity(), this.fragment.getMyPhotoUrlIs(), MediaUtils.getImageFileName(this.fragment.getMyPhotoUrlIs()), ".png");
                                    this.fragment.setMyPhotoUrlIs("");
                                    this.fragment.requireActivity().runOnUiThread(new FragmentRunnable(this.fragment, 2));

                                }
                            }
                        } else if (modelResponse.getModelGraphshortcode().getShortcode_media().isIs_video()) {
                            this.fragment.setMyVideoUrlIs(modelResponse.getModelGraphshortcode().getShortcode_media().getVideo_url());
                            DownloadUtils.startDownload(this.fragment.requireActivity(), this.fragment.getMyVideoUrlIs(), MediaUtils.getVideoFileName(this.fragment.getMyVideoUrlIs()), ".mp4");
                            this.fragment.requireActivity().runOnUiThread(new FragmentRunnable(this.fragment, 3));
                            this.fragment.setMyVideoUrlIs("");
                        } else {
                            this.fragment.setMyPhotoUrlIs(((ModelDispRes) modelResponse.getModelGraphshortcode().getShortcode_media().getDisplay_resources().get(modelResponse.getModelGraphshortcode().getShortcode_media().getDisplay_resources().size() - 1)).getSrc());
                            DownloadUtils.startDownload(this.fragment.requireActivity(), this.fragment.getMyPhotoUrlIs(), MediaUtils.getImageFileName(this.fragment.getMyPhotoUrlIs()), ".png");
                            this.fragment.requireActivity().runOnUiThread(new FragmentRunnable(this.fragment, 4));
                            this.fragment.setMyPhotoUrlIs("");
                        }
                    } else {
                        Toast.makeText(this.fragment.requireActivity(), this.fragment.getResources().getString(R.string.somthing), Toast.LENGTH_SHORT).show();
                        this.fragment.requireActivity().runOnUiThread(new FragmentRunnable(this.fragment, 5));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this.fragment.requireActivity(), this.fragment.getResources().getString(R.string.somthing), Toast.LENGTH_SHORT).show();
                    String msg2 = "response1122334455 exe 1:   " + e.getLocalizedMessage();
                    System.out.println(msg2);
                    this.fragment.requireActivity().runOnUiThread(new FragmentRunnable(this.fragment, 6));

                }
                break;

            default:
                try {
                    // In this mode the converter must deliver a Gson tree: the body is cast to
                    // JsonElement and read through JsonTreeReader rather than re-parsed from text.
                    Type type = (new LoginTypeTokenFive()).getType();
                    Gson gson = new Gson();
                    JsonElement element = (JsonElement) response.body();
                    // A null body yields a null model, so the next dereference throws and the
                    // catch posts step 6.
                    ModelInstaWithLogin modelResponse = (ModelInstaWithLogin) (element == null ? null : gson.fromJson(new JsonTreeReader(element), type));

                    System.out.println("workkkkk777 " + ((Item) modelResponse.getItems().get(0)).getCode());
                    // Only the first item is used. Media type 8 is handled as a carousel and 2 as
                    // a video; every other value is treated as a photo.
                    if (((Item) modelResponse.getItems().get(0)).getMediaType() == 8) {
                        List carouselMedia = ((Item) modelResponse.getItems().get(0)).getCarouselMedia();
                        int carouselSize = carouselMedia.size();
                        for (int i = 0; i < carouselSize; i++) {
                            if (((CarouselMedia) carouselMedia.get(i)).getMediaType() == 2) {
                                // Each carousel child uses its first video version or its first
                                // image candidate.
                                this.fragment.setMyVideoUrlIs(((VideoVersion) ((CarouselMedia) carouselMedia.get(i)).getVideoVersions().get(0)).geturl());
                                DownloadUtils.startDownload(this.fragment.getActivity(), this.fragment.getMyVideoUrlIs(), MediaUtils.getVideoFileName(this.fragment.getMyVideoUrlIs()), ".mp4");
                                // getActivity is null once the fragment is detached. In that case
                                // the download is still started, but no UI step is posted. Steps 2
                                // to 5 only check that the fragment is set.
                                Activity activity = this.fragment.getActivity();
                                if (activity != null) {
                                    activity.runOnUiThread(new UiUpdateRunnable(this.fragment, 2));
                                }
                                this.fragment.setMyVideoUrlIs("");
                            } else {
                                this.fragment.setMyPhotoUrlIs(((Candidate) ((CarouselMedia) carouselMedia.get(i)).getImageVersions2().getCandidates().get(0)).geturl());
                                DownloadUtils.startDownload(this.fragment.getActivity(), this.fragment.getMyPhotoUrlIs(), MediaUtils.getImageFileName(this.fragment.getMyPhotoUrlIs()), ".png");
                                this.fragment.setMyPhotoUrlIs("");
                                Activity activity = this.fragment.getActivity();
                                if (activity != null) {
                                    activity.runOnUiThread(new UiUpdateRunnable(this.fragment, 3));
                                }
                            }
                        }
                    } else {
                        Item item = (Item) modelResponse.getItems().get(0);
                        if (item.getMediaType() == 2) {
                            this.fragment.setMyVideoUrlIs(((VideoVersion) item.getVideoVersions().get(0)).geturl());
                            DownloadUtils.startDownload(this.fragment.getActivity(), this.fragment.getMyVideoUrlIs(), MediaUtils.getVideoFileName(this.fragment.getMyVideoUrlIs()), ".mp4");
                            Activity activity = this.fragment.getActivity();
                            if (activity != null) {
                                activity.runOnUiThread(new UiUpdateRunnable(this.fragment, 4));
                            }
                            this.fragment.setMyVideoUrlIs("");
                        } else {
                            this.fragment.setMyPhotoUrlIs(((Candidate) item.getImageVersions2().getCandidates().get(0)).geturl());
                            DownloadUtils.startDownload(this.fragment.getActivity(), this.fragment.getMyPhotoUrlIs(), MediaUtils.getImageFileName(this.fragment.getMyPhotoUrlIs()), ".png");
                            Activity activity = this.fragment.getActivity();
                            if (activity != null) {
                                activity.runOnUiThread(new UiUpdateRunnable(this.fragment, 5));
                            }
                            this.fragment.setMyPhotoUrlIs("");
                        }
                    }
                } catch (Exception e) {
                    System.err.println("workkkkkkkkk 5nn errrr " + e.getMessage());
                    e.printStackTrace();
                    Activity activity = this.fragment.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new UiUpdateRunnable(this.fragment, 6));
                    }
                }
                break;
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        switch (mode) {
            case 0:
                try {
                    Log.e("tag55", response.toString());
                    // BulkParser works on JSON text, so the object is serialized first.
                    List list = BulkParser.parseBulk(response.toString());

                    this.fragment.setFbstorieslist(list);

                    // The adapter reads the list back from the fragment rather than from the local
                    // variable, so the setter must run first.
                    this.fragment.fbstory_adapter = new FbStoryAdapter(this.fragment.requireActivity(), this.fragment.getFbstorieslist());

                    RecyclerView recyclerView = this.fragment.getBinding().recyclerView;
                    // Shows the stories in a three-column grid.
                    recyclerView.setLayoutManager(new GridLayoutManager(this.fragment.getContext(), 3));

                    RecyclerView recyclerView2 = this.fragment.getBinding().recyclerView;
                    FbStoryAdapter adapter = this.fragment.fbstory_adapter;

                    recyclerView2.setAdapter(adapter);
                    this.fragment.getBinding().progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    MediaUtils.showToast(this.fragment.requireActivity(), "Failed to load stories");
                    this.fragment.getBinding().progressBar.setVisibility(View.GONE);
                }
                break;

            default:
                Log.e("tag55", response.toString());
                String responseString = response.toString();
                FbStoryResult data = null;
                try {
                    // Re-parses the text into a separate JSONObject, leaving the response object
                    // untouched.
                    JSONObject root = new JSONObject(responseString);
                    JSONObject dataObject = root.getJSONObject("data");
                    JSONObject me = dataObject.getJSONObject("me");
                    // Read to make sure the profile fields are present
                    me.getString("name");
                    // getString and getJSONObject throw JSONException when a key is missing or has
                    // the wrong type. The id is kept to filter the viewer's own bucket out below.
                    String id = me.getString("id");
                    me.getJSONObject("profile_picture").getString("uri");
                    JSONArray edgesList = me.getJSONObject("unified_stories_buckets").getJSONArray("edges");
                    List<FileEntry> storyList = FileEntry.parseEdges(edgesList);

                    // Remove the user's story if it appears in the list
                    for (int i = 0; i < storyList.size(); i++) {
                        if (id.equals(storyList.get(i).userId)) {
                            Log.e("tag2", "user story found and removed");
                            // Stepping i back keeps the element that slid into slot i from being
                            // skipped. For example, with [own, own, B], both own entries are
                            // removed and B is still checked.
                            storyList.remove(i);
                            i--;
                        }
                    }

                    data = new FbStoryResult(storyList);
                } catch (Exception ae) {
                    Log.e("tag1", "error while parsing FBUserData " + ae.getMessage());
                    ae.printStackTrace();
                }
                // data stays null when parsing threw, so showFBSTORYData is skipped. The progress
                // bar is hidden either way.
                if (data != null) {
                    Log.e("tag1", "data succeed");
                    this.fragment.showFBSTORYData(data);
                }
                this.fragment.getBinding().progressBar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Both branches hide the progress bar, so a failed request does not leave the screen in a
     * loading state.
     */
    @Override
    public void onError(ANError error) {
        // Mode 0 also tells the user loading failed; other modes only log.
        switch (mode) {
            case 0:
                MediaUtils.showToast(this.fragment.requireActivity(), "Failed to load stories");
                Log.e("tag1", "data faild" + error);
                this.fragment.getBinding().progressBar.setVisibility(View.GONE);
                break;

            default:
                Log.e("tag1", "data faild" + error);
                this.fragment.getBinding().progressBar.setVisibility(View.GONE);
                break;
        }
    }

    // Constructor
    public StoryResponseHandler(DownloadMainFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
