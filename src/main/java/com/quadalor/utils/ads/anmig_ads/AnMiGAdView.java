/*
 * View that inflates its own ad layout as soon as it is constructed and stays hidden. It then
 * starts an AdLoader for the app's package, whose result goes through an AdContainer to an
 * AdViewBinder built around this view.
 */
package com.quadalor.utils.ads.anmig_ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.quadalor.puppy_live_wallpapers.R;

import app.core.ads.AdContainer;
import app.core.ads.AdLoader;
import app.core.ads.AdViewBinder;

public class AnMiGAdView extends LinearLayout {

    public AppCompatButton installButton;
    public AppCompatImageView adImage;

    /**
     * The constructor calls this, so a second call would inflate another copy of the layout into
     * this view and start another load.
     */
    public final void inflateAd(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_anmig_ad, this, true);

        // Bind the UI.
        installButton = findViewById(R.id.anmig_ad_btn_install);
        adImage = findViewById(R.id.anmig_ad_image);

        // Hidden by default.
        setVisibility(GONE);

        AdViewBinder binder = new AdViewBinder(this, context);

        // Load the ad in the background and hand it to the binder.
        new AdLoader(context.getPackageName(), new AdContainer(binder)).execute();
    }

    /**
     * Android uses this two-argument constructor when the view is declared in XML, so inflating a
     * layout that contains it starts loading the ad.
     */
    public AnMiGAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateAd(context);
    }
}
