/*
 * Runs the Instagram download screen. A post link from the input or the clipboard goes to one of
 * three download methods. The story tray and a user's stories come from the i.instagram.com feed
 * endpoints with the stored login, and the Facebook tray and buckets come from GraphQL with the
 * WebView cookies. Network work runs on its own threads and comes back through onMain, which drops
 * results once the view is gone. The shared progress dialog is shown by each download, and its
 * dismiss listener hides the loading views. retry keeps the last request so that a login result
 * (code 200) repeats it.
 */
package com.androoapps.snaploder.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androoapps.snaploder.R;
import com.androoapps.snaploder.activities.MainActivity;
import com.androoapps.snaploder.activities.SettingActivity;
import com.androoapps.snaploder.models.bulkdownloader.UserUser;
import com.androoapps.snaploder.models.storymodels.ModelInstaItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapters.FbStoryAdapter;
import app.ads.DialogClickListener;
import app.ads.DialogOptionListener;
import app.ads.FilterClearCallback;
import app.ads.FragmentDialogClickListener;
import app.ads.FragmentViewClickListener;
import app.ads.MediaDownloadThread;
import app.ads.StoryResponseHandler;
import app.dialogs.DialogCallback;
import app.download.AdCallback;
import app.download.InstagramDownloadThread;
import app.download.RewardedAdCallback;
import app.downloader.ui.ActionClickListener;
import app.downloader.ui.StoryAdapter;
import app.downloader.ui.StoryListAdapter;
import app.downloader.ui.StoryUsersListAdapter;
import app.fbstories.FbStoryResult;
import app.files.FileEntry;
import app.items.DownloadItemHolder;
import app.model.DownloadItem;
import app.net.InstagramApi;
import app.net.MediaUtils;
import app.net.PrefReader;
import app.net.iUtils;
import app.refs.ActivityRef;
import app.util.Downloader;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/**
 * Instagram posts and stories download screen: a link input, the story users and the stories of
 * the chosen user, the Facebook stories, and the files downloaded so far.
 */
public class DownloadMainFragment extends Fragment {
    /** User agent of the Instagram app, which the story endpoints of i.instagram.com expect. */
    private static final String APP_AGENT = "Instagram 219.0.0.12.117 Android (30/11; 420dpi; 1080x2220; samsung; SM-G973F; beyond1; exynos9820; en_US; 346138365)";
    /**
     * Used both as the POST target and as the URL whose WebView cookies are sent.
     */
    private static final String FB_GRAPHQL = "https://www.facebook.com/api/graphql/";
    /** Query ids of the Facebook story tray and of the stories of given buckets. */
    private static final String FB_TRAY_DOC = "4802695519818496";
    private static final String FB_BUCKETS_DOC = "5273547356009468";

    /**
     * onToggleClick enables auto download without an ad while this is null.
     */
    public RewardedAd mRewardedAd;
    /**
     * Rebuilt by each story tray load; the search view does nothing while it is null.
     */
    public StoryUsersListAdapter storyUsersListAdapter;
    public FbStoryAdapter fbstory_adapter;

    private Binding binding;
    /**
     * One dialog for the whole life of the view. startDownload shows it; handedOver, the Retrofit
     * callback and other code dismiss it.
     */
    private ProgressDialog progressDralogGenaratinglink;
    /**
     * URL slots written by the download code through the setters; "" means the URL has been handed
     * over.
     */
    private String myVideoUrlIs = "";
    private String myPhotoUrlIs = "";
    /**
     * Facebook stories of the last tray, set by showFBSTORYData before the bucket request.
     */
    private List fbstorieslist;
    /** The last Instagram request, made again when a login comes back (request code 200). */
    private Runnable retry;
    /** Set while auto download is on: a copied link is pasted and offered for download. */
    private ClipboardManager.OnPrimaryClipChangedListener autoListener;
    /**
     * Backs the downloads list; showDownloads refills it and the adapter reads it by position.
     */
    private final List<DownloadItem> downloads = new ArrayList<>();

    /** The post request of download method 3. */
    interface PostApi {
        /**
         * The full URL, the login cookie ("" without a login) and the user agent are passed on
         * each call.
         */
        @GET
        Call<JsonElement> get(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String agent);
    }

    /** What a JSON answer of the Instagram story endpoints is used for. */
    private interface JsonAction {
        void run(JsonObject root);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_download_main, container, false);
        binding = new Binding(root);
        // Created once per view, so onDestroyView can always dismiss it.
        progressDralogGenaratinglink = new ProgressDialog(requireActivity());
        progressDralogGenaratinglink.setMessage(getString(R.string.fragment_please_wait));
        // Whoever ends the progress dialog (the download threads, their runnables) ends the
        // loading views with it.
        progressDralogGenaratinglink.setOnDismissListener(d -> {
            binding.loadingView.setVisibility(View.GONE);
            binding.progressOverlay.setVisibility(View.GONE);
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.pasteButton.setOnClickListener(new FragmentViewClickListener(this, 0));
        binding.downloadButton.setOnClickListener(new FragmentViewClickListener(this, 1));
        binding.openInstagramButton.setOnClickListener(new FragmentViewClickListener(this, 2));
        binding.helpButton.setOnClickListener(new FragmentViewClickListener(this, 3));
        binding.clearButton.setOnClickListener(new FragmentViewClickListener(this, 4));
        binding.settingsButton.setOnClickListener(new FragmentViewClickListener(this, 5));
        // User stories and the download list both set their adapter on recyclerView, so whichever
        // loaded last is what shows.
        binding.storiesButton.setOnClickListener(v -> loadStoryTray());
        binding.fbStoriesButton.setOnClickListener(v -> loadFbStories());
        binding.downloadsButton.setOnClickListener(v -> showDownloads());
        binding.toggle.setOnClickListener(v -> onToggleClick());
        binding.storiesSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting a query filters the same way as typing it.
                return onQueryTextChange(query);
            }

            @Override
            public boolean onQueryTextChange(String query) {
                if (storyUsersListAdapter != null) {
                    storyUsersListAdapter.getFilter().filter(query);
                }
                // true marks the query as handled even when no adapter exists yet.
                return true;
            }
        });
        binding.storiesSearchView.setOnCloseListener(new FilterClearCallback(this));
        // Loaded up front so that an ad can be ready when auto download is switched on;
        // RewardedAdCallback code 1 receives the result.
        RewardedAd.load(requireActivity(), MainActivity.REWARDED_AD_UNIT_ID, new AdRequest.Builder().build(), new RewardedAdCallback(this, 1));
        // The download list shows first, before any stories have been asked for.
        showDownloads();
    }

    @Override
    public void onDestroyView() {
        // The clipboard listener holds this fragment, so it is removed along with the view, and
        // the dialog is dismissed so that it does not outlive the window.
        disableAuto();
        progressDralogGenaratinglink.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // InstagramLoginActivity has stored the login: the request that asked for it goes again.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && retry != null) {
            // Runs the same method or URL again; the new login cookie is read at that time.
            retry.run();
        }
    }

    public Binding getBinding() {
        return binding;
    }

    public Dialog getProgressDralogGenaratinglink() {
        return progressDralogGenaratinglink;
    }

    public String getMyVideoUrlIs() {
        return myVideoUrlIs;
    }

    public void setMyVideoUrlIs(String url) {
        myVideoUrlIs = url;
        handedOver(url);
    }

    public String getMyPhotoUrlIs() {
        return myPhotoUrlIs;
    }

    public void setMyPhotoUrlIs(String url) {
        myPhotoUrlIs = url;
        handedOver(url);
    }

    /**
     * The download code resets a URL slot to "" once it has handed that URL to the download
     * manager; no success code of its runnables ends the progress views, so this does.
     */
    private void handedOver(String url) {
        if (url.isEmpty()) {
            // Posted to the main looper because the setter may be called off the main thread.
            new Handler(Looper.getMainLooper()).post(progressDralogGenaratinglink::dismiss);
        }
    }

    public List getFbstorieslist() {
        return fbstorieslist;
    }

    public void setFbstorieslist(List list) {
        fbstorieslist = list;
    }

    /**
     * The Facebook story tray, the own bucket already dropped: the stories of its users are asked
     * for in full and shown in a grid (StoryResponseHandler mode 0).
     */
    public void showFBSTORYData(FbStoryResult result) {
        setFbstorieslist(result.getStories());
        // LinkedHashSet drops repeated users while keeping tray order: stories of users A, A, B
        // give the bucket ids [A, B].
        LinkedHashSet<String> users = new LinkedHashSet<>();
        for (app.fbstories.FileEntry entry : result.getStories()) {
            users.add(entry.userId);
        }
        // The variables become {"bucketIDs":[...]}, a JSON array of the user ids.
        fbStoriesRequest(FB_BUCKETS_DOC, "{\"bucketIDs\":" + new JSONArray(users) + "}", new StoryResponseHandler(this, 0));
    }

    /** Opens a downloaded file: videos in VideoPlayActivity, images in FullImageActivity. */
    public static void handleFile(DownloadMainFragment fragment, String path) {
        fragment.startActivity(StoryListAdapter.viewerIntent(fragment.requireActivity(), path));
    }

    // Buttons of the download method dialog, and the OK of the help dialog.

    public static void onDialogPositiveClick(DownloadMainFragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.startDownload(0);
    }

    public static void onDialogNegativeClick(DownloadMainFragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.startDownload(1);
    }

    public static void onDialogNeutralClick(DownloadMainFragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.startDownload(2);
    }

    /**
     * The help dialog's OK only closes it.
     */
    public static void onDialogDismissClick(DownloadMainFragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The callback comes first here and second in the negative handler. This matches the argument
     * order of the two DialogClickListener constructions in onToggleClick.
     */
    public static void onCallbackDialogPositiveClick(DialogCallback callback, DownloadMainFragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onChoice(true);
    }

    public static void onCallbackDialogNegativeClick(DownloadMainFragment fragment, DialogCallback callback, DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onChoice(false);
    }

    public static void onOpenItemDialogClick(DownloadMainFragment fragment, DownloadItem item, DialogInterface dialog, int which) {
        dialog.dismiss();
        handleFile(fragment, item.path);
    }

    /** Shares the file through its media store entry (a file: URI may not leave the app). */
    public static void onShareItemDialogClick(DownloadMainFragment fragment, DownloadItem item, DialogInterface dialog, int which) {
        dialog.dismiss();
        Context context = fragment.requireActivity().getApplicationContext();
        MediaScannerConnection.scanFile(context, new String[]{item.path}, null, (path, uri) -> {
            // A null URI means the scan produced no media store entry to share, so an error toast
            // shows instead.
            if (uri == null) {
                MediaUtils.showToast(context, context.getString(R.string.error_occ));
                return;
            }
            // The MIME type comes from the resolver, so targets for videos and images are offered
            // alike.
            Intent send = new Intent(Intent.ACTION_SEND).setType(context.getContentResolver().getType(uri)).putExtra(Intent.EXTRA_STREAM, uri);
            // An application context has no task, so NEW_TASK is needed to start the chooser from
            // it.
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
    }

    public static void onDeleteItemDialogClick(DownloadMainFragment fragment, DownloadItem item, DialogInterface dialog, int which) {
        dialog.dismiss();
        Context context = fragment.requireActivity();
        if (new File(item.path).delete()) {
            // Rescanning the deleted path removes it from the media store.
            MediaScannerConnection.scanFile(context, new String[]{item.path}, null, null);
            MediaUtils.showToast(context, context.getString(R.string.file_del));
        } else {
            MediaUtils.showToast(context, context.getString(R.string.error_occ));
        }
        // The list is reloaded either way, so even a failed delete shows the files as they are
        // now.
        fragment.showDownloads();
    }

    public static void onPasteClick(DownloadMainFragment fragment, View view) {
        ClipData clip = ((ClipboardManager) fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // No clip, an empty clip and a clip without text all lead to the empty-clipboard toast.
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
        if (text == null) {
            MediaUtils.showToast(fragment.requireActivity(), fragment.getString(R.string.fragment_clipboard_empty));
        } else {
            fragment.binding.linkInput.setText(text);
        }
    }

    /** Offers the download methods for the post link in the input. */
    public static void onDownloadClick(DownloadMainFragment fragment, View view) {
        // This is only a substring check: "instagram.com/" anywhere in the link without its query
        // passes.
        if (!fragment.link().contains("instagram.com/")) {
            MediaUtils.showToast(fragment.requireActivity(), fragment.getString(R.string.fragment_invalid_link));
            return;
        }
        new AlertDialog.Builder(fragment.requireActivity())
                .setTitle(R.string.fragment_choose_method)
                .setPositiveButton(R.string.fragment_method_1, new DialogOptionListener(fragment, 0))
                .setNegativeButton(R.string.fragment_method_2, new DialogOptionListener(fragment, 1))
                .setNeutralButton(R.string.fragment_method_3, new DialogOptionListener(fragment, 2))
                .show();
    }

    public static void onOpenInstagramClick(DownloadMainFragment fragment, View view) {
        // Opens the Instagram app when it is installed and the site otherwise; if neither has a
        // handler, a toast shows.
        Intent intent = fragment.requireActivity().getPackageManager().getLaunchIntentForPackage("com.instagram.android");
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/"));
        }
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MediaUtils.showToast(fragment.requireActivity(), fragment.getString(R.string.error_occ));
        }
    }

    public static void onHelpClick(DownloadMainFragment fragment, View view) {
        new AlertDialog.Builder(fragment.requireActivity())
                .setTitle(R.string.fragment_help)
                .setMessage(R.string.fragment_help_text)
                .setPositiveButton(R.string.fragment_ok, new DialogOptionListener(fragment, 3))
                .show();
    }

    public static void onClearClick(DownloadMainFragment fragment, View view) {
        fragment.binding.linkInput.setText("");
    }

    public static void onSettingsClick(DownloadMainFragment fragment, View view) {
        fragment.startActivity(new Intent(fragment.requireActivity(), SettingActivity.class));
    }

    /** The post link of the input without its query (the requests add their own). */
    private String link() {
        String url = binding.linkInput.getText().toString().trim();
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }

    /** "ds_user_id=..; sessionid=.." of the stored Instagram login, or null without one. */
    private String loginCookie() {
        return new PrefReader(requireActivity()).loginCookie();
    }

    /**
     * Method 0: the post JSON through MediaDownloadThread (with the login's items shape when one is
     * stored), 1: the download sites through InstagramDownloadThread, 2: the post JSON through
     * Retrofit and StoryResponseHandler.
     */
    private void startDownload(int method) {
        // The link, the cookie and the agent are read on every call, so a retry picks up a new
        // login.
        String url = link();
        String cookie = loginCookie();
        // A random index into iUtils.UserAgentsList. Method 2 sends that agent itself; the threads
        // receive the index.
        int agent = new Random().nextInt(iUtils.UserAgentsList.length);
        // A login result repeats this same method.
        retry = () -> startDownload(method);
        // Shown before any work starts, so a quick answer cannot dismiss it before it appears.
        progressDralogGenaratinglink.show();
        binding.loadingView.setVisibility(View.VISIBLE);
        if (method == 1) {
            new InstagramDownloadThread(url, this, 2).start();
        } else if (method == 2) {
            binding.progressOverlay.setVisibility(View.VISIBLE);
            // Handler mode 0 without a login and mode 1 with one.
            StoryResponseHandler handler = new StoryResponseHandler(this, cookie == null ? 0 : 1);
            // "?__a=1&__d=dis" is appended to the link without its query; without a login the
            // Cookie header is "".
            InstagramApi.retrofit().create(PostApi.class).get(url + "?__a=1&__d=dis", cookie == null ? "" : cookie, iUtils.UserAgentsList[agent])
                    .enqueue(new Callback<JsonElement>() {
                        // The handler's failure codes 0, 5 and 6 and its mode 1 successes leave
                        // the progress views up; they end once it is done.
                        @Override
                        public void onResponse(Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                            handler.onResponse(call, response);
                            progressDralogGenaratinglink.dismiss();
                        }

                        @Override
                        public void onFailure(Call<JsonElement> call, Throwable t) {
                            handler.onFailure(call, t);
                            progressDralogGenaratinglink.dismiss();
                        }
                    });
        } else if (cookie == null) {
            // Without a login: mode 0 and an empty cookie.
            new MediaDownloadThread(url + "?__a=1&__d=dis", "", agent, this, 0).start();
        } else {
            // LinkDownloadThread, the fallback of mode 1, sends this cookie.
            MediaUtils.myInstagramTempCookies = cookie;
            new MediaDownloadThread(url + "?__a=1&__d=dis", cookie, agent, this, 1).start();
        }
    }

    /** Auto download follows the main screen's rule: with ads on, a rewarded ad comes first. */
    private void onToggleClick() {
        // Unchecking stops auto download at once; checking goes through the ad rule below.
        if (!binding.toggle.isChecked()) {
            disableAuto();
        } else if ("nnn".equals(requireActivity().getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("inappads", "nnn"))) {
            // Cancel unchecks the switch. Watch shows the loaded ad and enables auto download on
            // the reward, or enables it at once when no ad is loaded.
            DialogCallback callback = positive -> {
                if (!positive) {
                    binding.toggle.setChecked(false);
                    disableAuto();
                } else if (mRewardedAd == null) {
                    enableAuto();
                } else {
                    mRewardedAd.setFullScreenContentCallback(new AdCallback(this, 2));
                    mRewardedAd.show(requireActivity(), reward -> enableAuto());
                }
            };
            // Back and outside taps are off, so only the two buttons can end the dialog.
            AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.enabAuto)
                    .setMessage(R.string.doyouseead)
                    .setCancelable(false)
                    .setPositiveButton(R.string.watchad, new DialogClickListener(callback, this))
                    .setNegativeButton(R.string.cancel, new DialogClickListener(this, callback))
                    .create();
            dialog.show();
        } else {
            // Any other "inappads" value enables auto download without an ad.
            enableAuto();
        }
    }

    private void enableAuto() {
        // A null listener means none is registered, so repeated enables never add a second one.
        if (autoListener == null) {
            autoListener = () -> {
                // Every clipboard change pastes the new text and runs the download button's check,
                // which opens the method dialog for an Instagram link.
                onPasteClick(this, null);
                onDownloadClick(this, null);
            };
            ((ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE)).addPrimaryClipChangedListener(autoListener);
        }
    }

    private void disableAuto() {
        if (autoListener != null) {
            ((ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE)).removePrimaryClipChangedListener(autoListener);
            // Cleared so that a later enable registers the listener again.
            autoListener = null;
        }
    }

    /** The files in Download/Snaploder, newest first; a tap opens one, a long tap offers options. */
    private void showDownloads() {
        downloads.clear();
        // Only plain files of the folder are listed. listFiles gives null when the folder is
        // missing or unreadable, which leaves the list empty.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), Downloader.FOLDER).listFiles(File::isFile);
        if (files != null) {
            // b is compared before a, so the newest file comes first: a file modified at 200 sorts
            // ahead of one modified at 100.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                downloads.add(new DownloadItem(file.getAbsolutePath(), file.getName()));
            }
        }
        // A new manager and adapter are set on every call, which also replaces a story grid shown
        // there.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<DownloadItemHolder>() {
            @Override
            public int getItemCount() {
                return downloads.size();
            }

            @Override
            public DownloadItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new DownloadItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_download_item, parent, false), new ActivityRef(DownloadMainFragment.this));
            }

            @Override
            public void onBindViewHolder(DownloadItemHolder holder, int position) {
                DownloadItem item = downloads.get(position);
                ((TextView) holder.itemView).setText(item.name);
                // A tap runs ActionClickListener code 3 with the file.
                holder.itemView.setOnClickListener(new ActionClickListener(holder, new FileEntry(item.path), 3));
                holder.itemView.setOnLongClickListener(v -> {
                    new AlertDialog.Builder(requireActivity())
                            .setTitle(item.name)
                            .setMessage(R.string.fragment_item_options)
                            .setPositiveButton(R.string.fragment_open, new FragmentDialogClickListener(DownloadMainFragment.this, item, 0))
                            .setNeutralButton(R.string.fragment_share, new FragmentDialogClickListener(DownloadMainFragment.this, item, 1))
                            .setNegativeButton(R.string.fragment_delete, new FragmentDialogClickListener(DownloadMainFragment.this, item, 2))
                            .show();
                    // true consumes the long tap, so no click follows it.
                    return true;
                });
            }
        });
    }

    /** The users with stories (Instagram story tray), filterable through the search view. */
    private void loadStoryTray() {
        // Passes itself as the retry, so a login result reloads the tray.
        instagramGet("https://i.instagram.com/api/v1/feed/reels_tray/", this::loadStoryTray, root -> {
            List<UserUser> users = new ArrayList<>();
            for (JsonElement entry : root.getAsJsonArray("tray")) {
                // A root without "tray" throws here and ends in the toast of instagramGet.
                users.add(new Gson().fromJson(entry.getAsJsonObject().get("user"), UserUser.class));
            }
            // A tap on a user loads that user's stories.
            storyUsersListAdapter = new StoryUsersListAdapter(requireActivity(), users, this::loadUserStories);
            binding.storyUsersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.storyUsersRecyclerView.setAdapter(storyUsersListAdapter);
            binding.storyUsersRecyclerView.setVisibility(View.VISIBLE);
            binding.storiesSearchView.setVisibility(View.VISIBLE);
        });
    }

    private void loadUserStories(UserUser user) {
        instagramGet("https://i.instagram.com/api/v1/feed/reels_media/?reel_ids=" + user.pk, () -> loadUserStories(user), root -> {
            // Reels are keyed by the user's pk. A missing reel for that pk gives an empty grid
            // rather than an error.
            JsonObject reel = root.getAsJsonObject("reels").getAsJsonObject(user.pk);
            ArrayList<ModelInstaItem> items = reel == null ? new ArrayList<>()
                    : new Gson().fromJson(reel.get("items"), new TypeToken<ArrayList<ModelInstaItem>>() {}.getType());
            // A three-column grid on the same recyclerView as the downloads list.
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            binding.recyclerView.setAdapter(new StoryAdapter(requireActivity(), items));
        });
    }

    /**
     * A GET with the stored login, off the main thread. Without a login, or when the session is
     * refused (401), the login prompt shows; else the JSON answer goes to action.
     */
    private void instagramGet(String url, Runnable request, JsonAction action) {
        // Stored first, even when the login prompt follows, so that the login result can run it
        // again.
        retry = request;
        String cookie = loginCookie();
        if (cookie == null) {
            showLoginPrompt();
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        // OkHttp's execute blocks, so the call runs on a new thread.
        new Thread(() -> {
            // These stay 0 and null when the call throws. Parsing null then fails, and the toast
            // shows.
            int code = 0;
            String body = null;
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).header("Cookie", cookie).header("User-Agent", APP_AGENT).build()).execute()) {
                code = response.code();
                body = response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied into effectively final locals so the lambda can use them.
            int status = code;
            String answer = body;
            onMain(() -> {
                binding.progressBar.setVisibility(View.GONE);
                // Only 401 prompts for a login. Other codes go to the parser and end in the toast
                // when the body is not a JSON object.
                if (status == 401) {
                    showLoginPrompt();
                    return;
                }
                try {
                    action.run(JsonParser.parseString(answer).getAsJsonObject());
                } catch (Exception e) {
                    e.printStackTrace();
                    MediaUtils.showToast(requireActivity(), getString(R.string.somthing));
                }
            });
        }).start();
    }

    private void showLoginPrompt() {
        new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.logininsta)
                .setMessage(R.string.fragment_stories_login)
                .setPositiveButton(R.string.logininsta, new DialogOptionListener(this, 4))
                .setNegativeButton(R.string.cancel, app.download.DialogClickListener.DISMISS_ONLY)
                .show();
    }

    /** The Facebook story tray (StoryResponseHandler mode 1, then showFBSTORYData). */
    private void loadFbStories() {
        binding.progressBar.setVisibility(View.VISIBLE);
        fbStoriesRequest(FB_TRAY_DOC, "{}", new StoryResponseHandler(this, 1));
    }

    /**
     * A GraphQL request with the Facebook cookies of the app's WebViews, off the main thread; the
     * answer goes to the listener on the main thread, as a JSON object or an error.
     */
    private void fbStoriesRequest(String docId, String variables, JSONObjectRequestListener listener) {
        // Cookies the app's WebViews hold for facebook.com; with none, the Cookie header is "".
        String cookie = CookieManager.getInstance().getCookie(FB_GRAPHQL);
        Request request = new Request.Builder().url(FB_GRAPHQL).header("Cookie", cookie == null ? "" : cookie)
                .post(new FormBody.Builder().add("variables", variables).add("doc_id", docId).add("fb_dtsg", "").build()).build();
        new Thread(() -> {
            JSONObject json = null;
            ANError error;
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                String body = response.body().string();
                // An ANError is built for every answer, so a non-2xx status reaches onError with
                // its body; a thrown exception becomes an ANError of that exception.
                error = new ANError(response);
                error.setErrorBody(body);
                if (response.isSuccessful()) {
                    // A successful answer whose body is not JSON throws into the catch and becomes
                    // an error.
                    json = new JSONObject(body);
                }
            } catch (Exception e) {
                error = new ANError(e);
            }
            JSONObject answer = json;
            ANError failure = error;
            onMain(() -> {
                // Exactly one listener call is made per request, on the main thread and only while
                // the view exists.
                if (answer != null) {
                    listener.onResponse(answer);
                } else {
                    listener.onError(failure);
                }
            });
        }).start();
    }

    /** Runs on the main thread while the fragment still has its activity and views. */
    private void onMain(Runnable action) {
        // getActivity is null after detaching and getView is null after onDestroyView; in either
        // case the action is dropped without notice.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (getView() != null) {
                    action.run();
                }
            });
        }
    }

    /**
     * All the views of fragment_download_main, looked up once each time the view is created.
     */
    public static final class Binding {
        /** The auto download switch. */
        public final CompoundButton toggle;
        public final View progressOverlay;
        public final View loadingView;
        public final RecyclerView recyclerView;
        public final View progressBar;
        public final EditText linkInput;
        public final View pasteButton;
        public final View downloadButton;
        public final View openInstagramButton;
        public final View helpButton;
        public final View clearButton;
        public final View settingsButton;
        public final View storiesButton;
        public final View fbStoriesButton;
        public final View downloadsButton;
        /** Filters the story users. */
        public final SearchView storiesSearchView;
        /**
         * Hidden until the story tray loads, then shown together with the search view.
         */
        public final RecyclerView storyUsersRecyclerView;

        public Binding(View root) {
            this.toggle = root.findViewById(R.id.toggle);
            this.progressOverlay = root.findViewById(R.id.progressOverlay);
            this.loadingView = root.findViewById(R.id.loadingView);
            this.recyclerView = root.findViewById(R.id.recyclerView);
            this.progressBar = root.findViewById(R.id.progressBar);
            this.linkInput = root.findViewById(R.id.linkInput);
            this.pasteButton = root.findViewById(R.id.pasteButton);
            this.downloadButton = root.findViewById(R.id.downloadButton);
            this.openInstagramButton = root.findViewById(R.id.openInstagramButton);
            this.helpButton = root.findViewById(R.id.helpButton);
            this.clearButton = root.findViewById(R.id.clearButton);
            this.settingsButton = root.findViewById(R.id.settingsButton);
            this.storiesButton = root.findViewById(R.id.storiesButton);
            this.fbStoriesButton = root.findViewById(R.id.fbStoriesButton);
            this.downloadsButton = root.findViewById(R.id.downloadsButton);
            this.storiesSearchView = root.findViewById(R.id.storiesSearchView);
            this.storyUsersRecyclerView = root.findViewById(R.id.storyUsersRecyclerView);
        }
    }
}
