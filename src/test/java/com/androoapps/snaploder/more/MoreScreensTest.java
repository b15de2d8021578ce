/*
 * Covers screens reached from the main menu: the settings rows and their intents, the subscription
 * screen backed by StandInBilling, the supported-apps list, and the video live-wallpaper flow
 * started from a gallery item. menu() clicks a main-menu row and follows it, row() clicks a
 * settings row by child index and returns its intent, and subscription() reaches the subscription
 * screen through settings row 6. reset() clears billing and update-manager state after each test,
 * so a purchase made in one test does not carry into the next.
 */
package com.androoapps.snaploder.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androoapps.snaploder.Launch;
import com.androoapps.snaploder.R;
import com.androoapps.snaploder.gallery.GalleryTest;
import com.google.android.play.core.appupdate.StandInAppUpdateManager;
import com.androoapps.snaploder.activities.AboutUsActivity;
import com.androoapps.snaploder.activities.InstagramBulkDownloaderSearch;
import com.androoapps.snaploder.activities.MainActivity;
import com.androoapps.snaploder.activities.SubscriptionActivity;
import com.androoapps.snaploder.activities.GalleryActivity;
import com.androoapps.snaploder.extraFeatures.TikTokWebview;
import com.androoapps.snaploder.extraFeatures.videolivewallpaper.MainActivityLivewallpaper;
import com.androoapps.snaploder.extraFeatures.videolivewallpaper.VideoWallpaperService;
import com.google.android.gms.ads.AdError;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ads.MediaListFragment;
import app.download.AdCallback;
import standin.StandInBilling;

// Settings, subscription, supported apps, live wallpaper.
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {
    @After
    public void reset() {
        StandInBilling.reset();
        StandInAppUpdateManager.reset();
    }

    /**
     * Returns the activity the row click started, through Launch.follow.
     */
    private static Activity menu(int row) {
        MainActivity main = Launch.main();
        main.findViewById(row).performClick();
        return Launch.follow(main);
    }

    /**
     * The index is the child position inside settingsList; the result is null when the click
     * started nothing.
     */
    private static Intent row(Activity settings, int row) {
        ((ViewGroup) settings.findViewById(R.id.settingsList)).getChildAt(row).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    /**
     * Row 6 opens the subscription screen; idling lets the product query finish so the list is
     * filled before it is read.
     */
    private static SubscriptionActivity subscription() {
        Activity settings = menu(R.id.menuSettings);
        ((ViewGroup) settings.findViewById(R.id.settingsList)).getChildAt(6).performClick();
        SubscriptionActivity sub = (SubscriptionActivity) Launch.follow(settings);
        Launch.idle();
        return sub;
    }

    /**
     * Each row's item view is itself the TextView.
     */
    private static String text(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    /**
     * Rows 0, 1 and 5 open URIs directly. Rows 2 and 3 start a chooser, so the checks read the
     * wrapped intent from EXTRA_INTENT. Row 4 opens the about screen, whose title shows the app
     * name and version.
     */
    @Test
    public void settingsRowsStartTheirIntents() {
        Activity settings = menu(R.id.menuSettings);
        assertEquals("https://play.google.com/store/apps/developer?id=0", row(settings, 0).getDataString());
        assertEquals("market://details?id=com.androoapps.snaploder", row(settings, 1).getDataString());
        assertEquals("text/plain", ((Intent) row(settings, 2).getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        assertEquals("support@example.com", ((Intent) row(settings, 3).getParcelableExtra(Intent.EXTRA_INTENT)).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("https://standin.snaploder.test/privacy-policy", row(settings, 5).getDataString());
        ((ViewGroup) settings.findViewById(R.id.settingsList)).getChildAt(4).performClick();
        AboutUsActivity about = (AboutUsActivity) Launch.follow(settings);
        assertEquals("Snaploder 1.0", ((TextView) about.findViewById(R.id.aboutTitle)).getText().toString());
    }

    // No app for a link: the privacy link shows the error toast; rating falls back to the web listing.
    @Test
    public void withoutAnAppForALink() {
        Activity settings = menu(R.id.menuSettings);
        // With checkActivities(true), a start with no matching activity is refused, so row 5
        // starts nothing and shows error_occ. After a browser is registered for https VIEW
        // intents, the rating row falls back to the https store listing, since nothing handles the
        // market: scheme.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(row(settings, 5));
        assertEquals(settings.getString(R.string.error_occ), ShadowToast.getTextOfLatestToast());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browse");
        shadowOf(settings.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(settings.getPackageManager()).addIntentFilterForActivity(browser, filter);
        assertEquals("https://play.google.com/store/apps/details?id=com.androoapps.snaploder", row(settings, 1).getDataString());
    }

    @Test
    public void unpaidSubscriptionListsTheProductsBuysNothingAndCloseCancels() {
        SubscriptionActivity sub = subscription();
        assertEquals(View.GONE, sub.binding.emptyText.getVisibility());
        assertEquals(2, sub.binding.recyclerView.getAdapter().getItemCount());
        assertEquals("Remove ads for a month", text(sub.binding.recyclerView, 0));
        assertEquals("nnn", sub.getSharedPreferences("whatsapp_pref", 0).getString("inappads", null));
        sub.findViewById(R.id.closeButton).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sub).getResultCode());
        assertTrue(sub.isFinishing());
    }

    // Ads follow the subscription: an owned product turns them off, a lapsed one back on.
    @Test
    public void anOwnedProductTurnsAdsOffUntilItLapses() {
        // Once the yearly product is owned, its row is marked active and a newly launched main
        // screen reports that product id as adStatus. After billing is reset, opening the
        // subscription screen again writes "nnn" back.
        StandInBilling.setPurchased("remove_ads_yearly");
        SubscriptionActivity sub = subscription();
        assertEquals("Remove ads for a year (active)", text(sub.binding.recyclerView, 1));
        assertEquals("remove_ads_yearly", Launch.main().adStatus);
        StandInBilling.reset();
        subscription();
        assertEquals("nnn", sub.getSharedPreferences("whatsapp_pref", 0).getString("inappads", null));
    }

    @Test
    public void supportedAppsListTheSitesAndATapOpensItsScreen() {
        Activity apps = menu(R.id.menuSupportedApps);
        RecyclerView list = apps.findViewById(R.id.recyclerView);
        assertEquals(7, list.getAdapter().getItemCount());
        Class<?>[] screens = {InstagramBulkDownloaderSearch.class, TikTokWebview.class, MainActivity.class};
        String[] names = {"Instagram", "TikTok", "Facebook"};
        for (int i = 0; i < 3; i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) item.findViewById(R.id.txtview_RecDisplayAllWebsites)).getText().toString());
            item.performClick();
            assertEquals(screens[i].getName(), shadowOf(apps).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void dismissingTheAdStartsTheWallpaperChooserForTheVideo() throws Exception {
        File video = GalleryTest.put(MediaListFragment.folder(), "clip.mp4", 1_000_000L);
        GalleryActivity gallery = GalleryTest.open(true);
        RecyclerView media = GalleryTest.page(gallery, MediaListFragment.class).binding.recyclerView;
        GalleryTest.list(media);
        GalleryTest.row(media, 0).performClick();
        Activity player = Launch.follow(gallery);
        player.findViewById(R.id.wallpaperButton).performClick();
        Activity wallpaper = Launch.follow(player);
        Launch.idle();
        Intent chooser = shadowOf(wallpaper).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(wallpaper, VideoWallpaperService.class), chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals(1, wallpaper.getPackageManager().queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)), 0).size());
        assertEquals(video.getPath(), wallpaper.getSharedPreferences(VideoWallpaperService.PREFS, 0).getString(VideoWallpaperService.KEY_PATH, null));
    }

    @Test
    public void anAdThatFailsToShowStillStartsTheWallpaperChooser() {
        // setup() plus idling starts the chooser once. An AdCallback built with 1 is then told the
        // ad failed to show, and it must start the chooser again. The null check turns a missing
        // second start into a failed assertion rather than a NullPointerException.
        MainActivityLivewallpaper wallpaper = Robolectric.buildActivity(MainActivityLivewallpaper.class,
                new Intent().putExtra("path", "/clip.mp4")).setup().get();
        Launch.idle();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(wallpaper).getNextStartedActivity().getAction());
        new AdCallback(wallpaper, 1).onAdFailedToShowFullScreenContent(new AdError(1, "m", "d"));
        Intent chooser = shadowOf(wallpaper).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser == null ? null : chooser.getAction());
    }
}
