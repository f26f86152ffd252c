/*
 * Shared statics: the screen size in pixels, written by the engine on every surface change and
 * zero before the first, the ad address that AdLoader reads, and a link opener.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** The screen, set by the wallpaper engine from its surface; the ad server; opening links. */
public class Settings {

    public static float screenWidth, screenHeight, halfWidth, halfHeight;

    /** Screen width over 720, the width the art is made for. */
    public static float scale = 1F;

    /** The house-ad server, on this machine. */
    public static String adsUrl = "http://localhost:8088/ad";

    public static void openUrl(final Context context, final String url) {
        // The link is handed to whatever app handles its scheme, such as a browser for http or a
        // store for market links.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
