/*
 * Drives MainActivity under Robolectric through its menu rows, the paste and download buttons, the
 * auto-mode switch with its rewarded-ad prompt, the language dialog, the ads preference, the
 * app-open ad and the back-press rating prompt. Each test checks the intents, toasts and dialogs
 * the activity produces. Small helpers click a view and read the next started intent, put text on
 * the system clipboard, answer the latest AlertDialog and read the stored language. Most tests
 * start from Launch.main() and call Launch.idle() after an action whose dialog or ad work is
 * posted, so that work runs before anything is asserted.
 */
package com.androoapps.snaploder.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.androoapps.snaploder.Launch;
import com.androoapps.snaploder.MyApplication;
import com.androoapps.snaploder.R;
import com.androoapps.snaploder.activities.AllSupportedApps;
import com.androoapps.snaploder.activities.GalleryActivity;
import com.androoapps.snaploder.activities.MainActivity;
import com.androoapps.snaploder.activities.SettingActivity;
import com.androoapps.snaploder.activities.StatusSaverActivity;
import com.androoapps.snaploder.utils.AppOpenManager;
import com.androoapps.snaploder.webservices.DownloadVideosMain;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

// The main screen: menu, paste, auto mode, language, ads, rate prompt.
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Clicks the view, then pops the oldest started intent the shadow has not yet handed out, so
     * each click's intent must be read before the next click. It returns null when nothing was
     * started, and callers that call getComponent on it would then throw.
     */
    private static Intent click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Replaces the primary clip with plain text under an empty label. In the auto-mode tests this
     * call alone is what fills the link field, because auto mode reacts to clipboard changes.
     */
    private static void copy(String text) {
        Context app = RuntimeEnvironment.getApplication();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
    }

    /**
     * Clicks BUTTON_POSITIVE or BUTTON_NEGATIVE on the most recent dialog, which must be an
     * AlertDialog, then idles so any ad show or reward posted by the answer has run before the
     * caller asserts.
     */
    private static void answerAdDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Launch.idle();
    }

    /**
     * Yields null while no language has ever been chosen, which the language test relies on after
     * Close.
     */
    private static String lang() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("lang_pref", 0).getString("lang", null);
    }

    /**
     * The status-saver and downloader rows open the same activity and differ only in the "frag"
     * extra ("status" or "download"). The store row opens a market: URI for a fixed package id
     * that is not the app's own package.
     */
    @Test
    public void menuOpensEachTarget() {
        MainActivity main = Launch.main();
        assertEquals(GalleryActivity.class.getName(), click(main, R.id.menuGallery).getComponent().getClassName());
        assertEquals(AllSupportedApps.class.getName(), click(main, R.id.menuSupportedApps).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), click(main, R.id.menuSettings).getComponent().getClassName());
        Intent status = click(main, R.id.menuStatusSaver);
        assertEquals(StatusSaverActivity.class.getName(), status.getComponent().getClassName());
        assertEquals("status", status.getStringExtra("frag"));
        Intent download = click(main, R.id.menuDownloader);
        assertEquals(StatusSaverActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("download", download.getStringExtra("frag"));
        Intent store = click(main, R.id.menuStore);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.downloaderpro", store.getDataString());
    }

    /**
     * The paste route with an empty clipboard and the download route with text that holds no link
     * both end in the main_no_link toast, with no activity started and no dialog shown.
     */
    @Test
    public void emptyClipboardOrTextWithoutLinkStartsNothing() {
        MainActivity main = Launch.main();
        main.findViewById(R.id.pasteButton).performClick();
        assertEquals(main.getString(R.string.main_no_link), ShadowToast.getTextOfLatestToast());
        assertEquals("", main.linkInput.getText().toString());
        main.linkInput.setText("just some words");
        // Clears the first toast so the next assertion can only pass on a toast raised by the
        // download click.
        ShadowToast.reset();
        main.findViewById(R.id.downloadButton).performClick();
        assertEquals(main.getString(R.string.main_no_link), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void pastedLinksAreRoutedBySite() {
        MainActivity main = Launch.main();
        copy("see https://www.instagram.com/p/ABC/ now");
        main.findViewById(R.id.pasteButton).performClick();
        assertEquals("https://www.instagram.com/p/ABC/", main.linkInput.getText().toString());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.instaMethod1));
        copy("Look: https://vimeo.com/123, nice!");
        main.findViewById(R.id.pasteButton).performClick();
        Launch.idle();
        assertEquals("https://vimeo.com/123", main.linkInput.getText().toString());
        assertSame(DownloadVideosMain.dialog, ShadowDialog.getLatestDialog());
        assertTrue(DownloadVideosMain.dialog.isShowing());
    }

    /**
     * Switching auto mode on shows an ad prompt, and the positive answer ends in the completad
     * toast. After that, any new clip is copied into linkInput even without a link, as "hello"
     * shows. Switching off with the negative answer unchecks the switch, so the later clip "bye"
     * leaves the field unchanged.
     */
    @Test
    public void autoModeAfterTheRewardRoutesNewClipsUntilTurnedOff() {
        MainActivity main = Launch.main();
        main.autoSwitch().performClick();
        answerAdDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(main.getString(R.string.completad), ShadowToast.getTextOfLatestToast());
        copy("hello");
        assertEquals("hello", main.linkInput.getText().toString());
        main.autoSwitch().performClick();
        answerAdDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.autoSwitch().isChecked());
        copy("bye");
        assertEquals("hello", main.linkInput.getText().toString());
    }

    // A rewarded ad can be shown once: a second turn-on needs a fresh one, or no reward comes.
    @Test
    public void secondTurnOnShowsAFreshAd() {
        MainActivity main = Launch.main();
        main.autoSwitch().performClick();
        answerAdDialog(DialogInterface.BUTTON_POSITIVE);
        main.autoSwitch().performClick();
        answerAdDialog(DialogInterface.BUTTON_NEGATIVE);
        // Resetting here means the completad toast asserted below must come from the second reward
        // and not from the first.
        ShadowToast.reset();
        main.autoSwitch().performClick();
        answerAdDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(main.getString(R.string.completad), ShadowToast.getTextOfLatestToast());
        copy("again");
        assertEquals("again", main.linkInput.getText().toString());
    }

    /**
     * A plain-text ACTION_SEND intent goes through the paste route during setup: the text lands in
     * linkInput and, since it holds no link, the no-link toast appears.
     */
    @Test
    public void sharedTextReachesThePasteRoute() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "look at this");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, share).setup().get();
        assertEquals("look at this", main.linkInput.getText().toString());
        assertEquals(main.getString(R.string.main_no_link), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Close only dismisses the dialog: nothing is stored and the activity stays alive. Choosing
     * German stores "de" in lang_pref and recreates the activity, which destroys the old instance;
     * the new instance shows the paste button's German label.
     */
    @Test
    public void languageRowStoresAndRecreatesCloseOnlyCloses() {
        MainActivity main = Launch.main();
        main.findViewById(R.id.menuLanguage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.langClose).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isDestroyed());
        assertNull(lang());
        main.findViewById(R.id.menuLanguage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.langDe).performClick();
        Launch.idle();
        assertEquals("de", lang());
        assertTrue(main.isDestroyed());
        // The recreated instance can only be reached through the shadow's private "controller"
        // field, which ReflectionHelpers reads.
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(main), "controller");
        assertEquals("Einfügen", ((TextView) controller.get().findViewById(R.id.pasteButton)).getText().toString());
    }

    @Test
    public void storedLanguageAppliedAtStart() {
        // commit() writes synchronously, so the stored "ar" is already present when the activity
        // reads it at launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("lang_pref", 0).edit().putString("lang", "ar").commit();
        MainActivity main = Launch.main();
        assertEquals("ar", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /**
     * With default preferences ads are on: the container is visible and its first child is a
     * NativeAdView.
     */
    @Test
    public void nativeAdShownWhileAdsAreOn() {
        MainActivity main = Launch.main();
        assertEquals(View.VISIBLE, main.nativeAdContainer.getVisibility());
        assertTrue(main.nativeAdContainer.getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void adsOffHideTheNativeAdAndAutoModeNeedsNoAd() {
        // Storing "yyy" under "inappads" switches ads off. The native ad container is then GONE,
        // and turning auto mode on checks the switch at once with no ad dialog, after which clips
        // are copied straight into the field.
        RuntimeEnvironment.getApplication().getSharedPreferences("whatsapp_pref", 0).edit().putString("inappads", "yyy").commit();
        MainActivity main = Launch.main();
        assertEquals(View.GONE, main.nativeAdContainer.getVisibility());
        main.autoSwitch().performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(main.autoSwitch().isChecked());
        copy("hello");
        assertEquals("hello", main.linkInput.getText().toString());
    }

    /**
     * setup() starts the activity, and pause, stop, start, resume imitate leaving the app and
     * coming back. After the looper idles, the manager must hold a different AppOpenAd object than
     * before, and isShowingAd must be false again.
     */
    @Test
    public void appOpenAdShowsWhenTheAppComesBack() {
        AppOpenManager manager = ((MyApplication) RuntimeEnvironment.getApplication()).appOpenManager;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Launch.idle();
        AppOpenAd before = manager.appOpenAd;
        controller.pause().stop().start().resume();
        Launch.idle();
        assertNotSame(before, manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
    }

    /**
     * The first back press opens a rating dialog; its positive button opens this package's store
     * page and dismisses the dialog without finishing the activity. A second back press answered
     * with the negative button finishes the activity once the looper has idled.
     */
    @Test
    public void backOffersRatingAndExit() {
        MainActivity main = Launch.main();
        main.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launch.idle();
        assertTrue(main.isFinishing());
    }
}
