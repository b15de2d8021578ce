package com.androoapps.snaploder.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.activities.SettingActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.List;

import app.adapters.FbStoryAdapter;
import app.dialogs.DialogCallback;
import app.downloader.ui.StoryUsersListAdapter;
import app.fbstories.FbStoryResult;
import app.model.DownloadItem;

/**
 * Instagram posts and stories download screen: a link input, the story users and the stories of
 * the chosen user.
 */
public class DownloadMainFragment extends Fragment {
    public RewardedAd mRewardedAd;
    public StoryUsersListAdapter storyUsersListAdapter;
    public FbStoryAdapter fbstory_adapter;

    private Binding binding;
    private ProgressDialog progressDralogGenaratinglink;
    private String myVideoUrlIs = "";
    private String myPhotoUrlIs = "";
    private List fbstorieslist;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_download_main, container, false);
        binding = new Binding(root);
        progressDralogGenaratinglink = new ProgressDialog(requireActivity());
        return root;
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
    }

    public String getMyPhotoUrlIs() {
        return myPhotoUrlIs;
    }

    public void setMyPhotoUrlIs(String url) {
        myPhotoUrlIs = url;
    }

    public List getFbstorieslist() {
        return fbstorieslist;
    }

    public void setFbstorieslist(List list) {
        fbstorieslist = list;
    }

    public void showFBSTORYData(FbStoryResult result) {
        throw new UnsupportedOperationException("issue 6");
    }

    /** Opens a downloaded file: videos in VideoPlayActivity, images in FullImageActivity. */
    public static void handleFile(DownloadMainFragment fragment, String path) {
        throw new UnsupportedOperationException("issue 6");
    }

    public static void onDialogPositiveClick(DownloadMainFragment fragment, DialogInterface dialog, int which) {
        throw new UnsupportedOperationException("issue 6");
    }

    public static void onDialogNegativeClick(DownloadMainFragment fragment, DialogInterface dialog, int which) {
        throw new UnsupportedOperationException("issue 6");
    }

    public static void onDialogNeutralClick(DownloadMainFragment fragment, DialogInterface dialog, int which) {
        throw new UnsupportedOperationException("issue 6");
    }

    public static void onDialogDismissClick(DownloadMainFragment fragment, DialogInterface dialog, int which) {
        throw new UnsupportedOperationException("issue 6");
    }

    public static void onCallbackDialogPositiveClick(DialogCallback callback, DownloadMainFragment fragment, DialogInterface dialog, int which) {
        throw new UnsupportedOperationException("issue 6");
    }

    public static void onCallbackDialogNegativeClick(DownloadMainFragment fragment, DialogCallback callback, DialogInterface dialog, int which) {
        throw new UnsupportedOperationException("issue 6");
    }

    public static void onOpenItemDialogClick(DownloadMainFragment fragment, DownloadItem item, DialogInterface dialog, int which) {
        throw new UnsupportedOperationException("issue 6");
    }

    public static void onShareItemDialogClick(DownloadMainFragment fragment, DownloadItem item, DialogInterface dialog, int which) {
        throw new UnsupportedOperationException("issue 6");
    }

    public static void onDeleteItemDialogClick(DownloadMainFragment fragment, DownloadItem item, DialogInterface dialog, int which) {
        throw new UnsupportedOperationException("issue 6");
    }

    public static void onPasteClick(DownloadMainFragment fragment, View view) {
        throw new UnsupportedOperationException("issue 6");
    }

    public static void onDownloadClick(DownloadMainFragment fragment, View view) {
        throw new UnsupportedOperationException("issue 6");
    }

    public static void onOpenInstagramClick(DownloadMainFragment fragment, View view) {
        throw new UnsupportedOperationException("issue 6");
    }

    public static void onHelpClick(DownloadMainFragment fragment, View view) {
        throw new UnsupportedOperationException("issue 6");
    }

    public static void onClearClick(DownloadMainFragment fragment, View view) {
        throw new UnsupportedOperationException("issue 6");
    }

    public static void onSettingsClick(DownloadMainFragment fragment, View view) {
        fragment.startActivity(new Intent(fragment.requireActivity(), SettingActivity.class));
    }

    public static final class Binding {
        /** The auto download switch. */
        public final CompoundButton toggle;
        public final View progressOverlay;
        public final View loadingView;
        public final RecyclerView recyclerView;
        public final View progressBar;

        public Binding(View root) {
            this.toggle = (CompoundButton) root.findViewById(R.id.toggle);
            this.progressOverlay = root.findViewById(R.id.progressOverlay);
            this.loadingView = root.findViewById(R.id.loadingView);
            this.recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
            this.progressBar = root.findViewById(R.id.progressBar);
        }
    }
}
