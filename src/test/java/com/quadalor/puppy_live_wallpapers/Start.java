/*
 * A demo that asserts nothing: it prints one line for MainActivity and one per second for the
 * wallpaper. Unlike MainActivityTest, it keeps AsyncTask's real background executor and the fixed
 * port 8088, which is the default adsUrl, so it has to poll for the ad, and binding fails if that
 * port is already in use.
 */
package com.quadalor.puppy_live_wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.quadalor.utils.ads.anmig_ads.AnMiGAdView;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AdServer;
import app.core.App;
import app.particles.Particle;

/**
 * Starts the app in its host, Robolectric standing in for the device: the ad stand-in, MainActivity,
 * then the wallpaper for three seconds, printing what each shows. Run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        final HttpServer server = AdServer.start(8088);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final AnMiGAdView ad = activity.findViewById(R.id.adView);
        // Up to 100 waits of 50 ms, five seconds in all: sleeping gives the background load time,
        // and idling delivers its onPostExecute on the main looper.
        for (int i = 0; i < 100 && ad.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With no ad bound, the button has no listener, so nothing starts and install stays null,
        // which prints hidden.
        ad.installButton.performClick();
        final Intent install = shadowOf(activity).getNextStartedActivity();
        // getAll lists whatever MainActivity has saved so far, such as the background key.
        System.out.println("MainActivity: " + activity.preferences.getAll() + ", ad " + (install == null ? "hidden" : "shown, Install opens " + install.getData()));
        server.stop(0);

        final App.WallpaperEngine engine = (App.WallpaperEngine) Robolectric.setupService(App.class).onCreateEngine();
        engine.onSurfaceChanged(null, 0, 1080, 1920);
        engine.onVisibilityChanged(true);
        for (int second = 1; second <= 3; second++) {
            // Each second of looper time runs about 60 frames of 16 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The line shows the pool's own text and the first active particle's position.
            final Particle first = engine.layer.pool.active.get(0);
            System.out.printf("Wallpaper after %d s: %s; the first particle at (%.0f, %.0f)%n", second, engine.layer.pool, first.sprite.u(), first.sprite.C());
        }
        // Stops the frame loop so nothing keeps posting after the run.
        engine.onDestroy();
    }
}
