/*
 * Runs MainActivity under Robolectric and checks the drop-down rows, that a saved pick reaches the
 * engine, the Back dialog, and that the ad shows when a local AdServer answers and stays hidden
 * when none does. The AsyncTask executor is replaced so the ad loads on the calling thread, and
 * launch idles the main looper so results posted back, such as onPostExecute, arrive before the
 * asserts.
 */
package com.quadalor.puppy_live_wallpapers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import com.quadalor.utils.ads.anmig_ads.AnMiGAdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ads.AdServer;
import app.core.App;
import app.core.Settings;
import app.core.assets.Assets;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void loadAdsInPlaceOfTheBackgroundThread() {
        // Runnable::run makes doInBackground run during execute instead of on a pool thread, so
        // the fetch finishes before launch returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** MainActivity as the launcher starts it. */
    private static MainActivity launch() {
        final Context context = RuntimeEnvironment.getApplication();
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Delivers the posted onPostExecute, so the ad is bound before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void dropDownRowsShowEachBackground() {
        final MainActivity activity = launch();
        final Spinner spinner = activity.findViewById(R.id.backgroundSpinner);
        for (int i = 0; i < 3; i++) {
            // Builds each drop-down row without a recycled view and asks which drawable resource
            // its image was made from.
            final ImageView row = spinner.getAdapter().getDropDownView(i, null, spinner).findViewById(R.id.iconChooserDropDawnItemImage);
            final int shown = shadowOf(row.getDrawable()).getCreatedFromResId();
            // Row i must show the drawable named by backgrounds[i].
            assertEquals(activity.backgrounds[i], activity.getResources().getResourceEntryName(shown));
        }
    }

    @Test
    public void pickedBackgroundIsKeptAndShownByTheWallpaper() {
        final App.WallpaperEngine engine = (App.WallpaperEngine) Robolectric.setupService(App.class).onCreateEngine();
        engine.onSurfaceChanged(null, 0, 1080, 1920);
        // With nothing saved, the engine must show the first entry, background_1.
        assertSame(Assets.textures.get("background_1"), engine.background.t());

        ((Spinner) launch().findViewById(R.id.backgroundSpinner)).setSelection(1);
        // A second launch reads the preferences afresh, so position 1 there proves the pick was
        // saved, not merely selected.
        assertEquals(1, ((Spinner) launch().findViewById(R.id.backgroundSpinner)).getSelectedItemPosition());
        // Becoming visible rereads the preference and replaces the background sprite.
        engine.onVisibilityChanged(true);
        assertSame(Assets.textures.get("background_2"), engine.background.t());
    }

    /** Presses Back and one of the dialog's buttons. */
    private static AlertDialog back(final MainActivity activity, final int button) {
        activity.onBackPressed();
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Lets the click's posted work, such as dismissal and started activities, finish before
        // the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void backAsksToExitRateOrCancel() {
        MainActivity activity = launch();
        back(activity, AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());

        activity = launch();
        // Rate dismisses the dialog as well as opening the link.
        assertFalse(back(activity, AlertDialog.BUTTON_NEUTRAL).isShowing());
        final Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.app_url)), rate.getData());
        // Cancel on the same activity must leave it running.
        back(activity, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void adFromTheServerIsShownAndInstallOpensItsLink() throws Exception {
        // Port 0 lets the system pick a free port, and adsUrl is set before launch because the
        // loader reads it when the request starts.
        final HttpServer server = AdServer.start(0);
        Settings.adsUrl = "http://localhost:" + server.getAddress().getPort() + "/ad";
        final MainActivity activity = launch();
        // The ad has already loaded inline during launch, so the server can stop first.
        server.stop(0);
        final AnMiGAdView ad = activity.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertNotNull(ad.adImage.getDrawable());
        ad.installButton.performClick();
        // The link of the first listed ad whose package differs from this app's.
        assertEquals(Uri.parse("market://details?id=com.example.snow_live_wallpaper"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void withNoServerTheAdStaysHidden() {
        // Port 1 is expected to refuse the connection, so the loader returns null and no bind
        // runs.
        Settings.adsUrl = "http://localhost:1/ad";
        final MainActivity activity = launch();
        // The ad view keeps its layout visibility, GONE, while the spinner beside it is still
        // shown.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.backgroundSpinner).getVisibility());
    }
}
