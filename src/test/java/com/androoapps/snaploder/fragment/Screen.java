/*
 * Shared base for the download-screen tests. It keeps the activity that hosts DownloadMainFragment
 * and the fragment itself. Its helpers write server data, type links and tap dialog buttons, find
 * the latest alert, read DownloadManager requests and lay out list rows. data() must run before
 * open(), and open() before any helper that reads host or f. down() stops the server after every
 * test.
 */
package com.androoapps.snaploder.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.androoapps.snaploder.Launch;
import com.androoapps.snaploder.R;
import com.androoapps.snaploder.StandIn;
import com.androoapps.snaploder.activities.MainActivity;
import com.androoapps.snaploder.fragments.DownloadMainFragment;
import com.androoapps.snaploder.models.instawithlogin.ModelInstagramPref;
import com.google.android.play.core.appupdate.StandInAppUpdateManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import app.net.PrefReader;

/** Test support: the stand-in data, the download screen reached from the main menu, its dialogs and rows. */
public abstract class Screen {
    static final String MEDIA = "https://standin.snaploder.test/media/";
    /**
     * A fresh root per test, so one test's data files never reach another.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    FragmentActivity host;
    DownloadMainFragment f;

    @After
    public void down() {
        StandIn.stop();
        // The splash screens of Launch.main() leave their update listeners in the store stand-in.
        StandInAppUpdateManager.reset();
    }

    /**
     * Arguments come in pairs of relative path and JSON. For example data("posts/A.json",
     * "{'x':1}") writes {"x":1} to standin/posts/A.json. An odd count makes pathsAndJson[i + 1]
     * throw.
     */
    void data(String... pathsAndJson) throws Exception {
        File data = new File(tmp.getRoot(), "standin");
        for (int i = 0; i < pathsAndJson.length; i += 2) {
            File file = new File(data, pathsAndJson[i]);
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), pathsAndJson[i + 1].replace('\'', '"'));
        }
        // Created after the loop as well, so a call with no pairs still gives StandIn an existing,
        // empty folder.
        data.mkdirs();
        StandIn.start(data);
    }

    /** MainActivity's menu entry (MenuClickListener 5) opens the screen. */
    void open() {
        // Launch.main() returns MainActivity, and Launch.follow returns the activity that the menu
        // click started.
        MainActivity main = Launch.main();
        main.findViewById(R.id.menuDownloader).performClick();
        host = (FragmentActivity) Launch.follow(main);
        f = (DownloadMainFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    void login() {
        // Saves user id "42" and session "sess" where the download code reads its login, so later
        // requests act as logged in.
        new PrefReader(host).save(new ModelInstagramPref("42", "sess"));
    }

    /**
     * method is a DialogInterface button constant of the method dialog opened by the download
     * button. Idling runs that button's listener.
     */
    void download(String link, int method) {
        f.getBinding().linkInput.setText(link);
        f.getBinding().downloadButton.performClick();
        button(method).performClick();
        Launch.idle();
    }

    /** The latest alert (the progress dialog is none). */
    static AlertDialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The loop scans from the newest shown dialog, skipping non-alert dialogs such as the
        // progress dialog. With no alert at all the index reaches -1 and get throws, which fails
        // the test.
        for (int i = shown.size() - 1; ; i--) {
            if (shown.get(i) instanceof AlertDialog) {
                return (AlertDialog) shown.get(i);
            }
        }
    }

    /** A button of the latest alert; its listener runs once the main looper is idled. */
    static View button(int which) {
        return dialog().getButton(which);
    }

    static String text(int which) {
        return ((Button) button(which)).getText().toString();
    }

    ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) host.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** The URI of the download request with this id (the first is 0). */
    String uri(long id) {
        return shadowOf(downloads().getRequest(id)).getUri().toString();
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Exact 1000x2000 measure and layout make the RecyclerView bind view holders. Without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    boolean progressGone() {
        // Both progress indicators must be finished: the dialog hidden and the loading view GONE,
        // not merely INVISIBLE.
        return !f.getProgressDralogGenaratinglink().isShowing() && f.getBinding().loadingView.getVisibility() == View.GONE;
    }
}
