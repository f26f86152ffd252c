/*
 * Filled by AdLoader off the main thread, then passed to its own binder, and only when an image
 * was decoded.
 */
package app.core.ads;

import android.graphics.Bitmap;

/** A loaded house ad, and the binder that shows it. */
public class AdContainer {

    public final AdViewBinder binder;

    public Bitmap image;
    public String url;

    public AdContainer(final AdViewBinder binder) {
        this.binder = binder;
    }
}
