/*
 * Puts a loaded ad into the ad view on the main thread; the view is made visible only here.
 */
package app.core.ads;

import android.content.Context;
import android.view.View;

import com.quadalor.utils.ads.anmig_ads.AnMiGAdView;

import app.core.Settings;

/** Shows a loaded ad in its view: the image, and Install opening the ad's link. */
public class AdViewBinder {

    public final AnMiGAdView view;
    public final Context context;

    public AdViewBinder(final AnMiGAdView view, final Context context) {
        this.view    = view;
        this.context = context;
    }

    public void bind(final AdContainer ad) {
        this.view.adImage.setImageBitmap(ad.image);
        // The listener captures this ad, so a later bind replaces it with the newer link.
        this.view.installButton.setOnClickListener(button -> Settings.openUrl(this.context, ad.url));
        // Visibility comes last, once the image and the click target are both in place.
        this.view.setVisibility(View.VISIBLE);
    }
}
