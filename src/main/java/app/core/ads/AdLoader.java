/*
 * Fetches a JSON ad for the asking package from Settings.adsUrl, then fetches the image it names,
 * all on AsyncTask's background thread. The binder runs on the main thread only when both requests
 * succeed.
 */
package app.core.ads;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import app.core.Settings;

/** Loads an ad for another app in the background and hands it to the binder; failures show none. */
public class AdLoader extends AsyncTask<Void, Void, AdContainer> {

    public final String packageName;
    public final AdContainer container;

    public AdLoader(final String packageName, final AdContainer container) {
        this.packageName = packageName;
        this.container   = container;
    }

    @Override
    protected AdContainer doInBackground(final Void... nothing) {
        // The asking app's package goes in the query as package=name, without URL-encoding.
        try (InputStream in = new URL(Settings.adsUrl + "?package=" + this.packageName).openStream()) {
            // With the \A delimiter, next() returns the whole body as one token; an empty body
            // throws and is caught below.
            final JSONObject ad = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            this.container.url = ad.getString("url");
            try (InputStream image = new URL(ad.getString("image")).openStream()) {
                this.container.image = BitmapFactory.decodeStream(image);
            }
            // decodeStream gives null for bytes it cannot decode, and that case is treated as a
            // failure.
            return this.container.image == null ? null : this.container;
        } catch (final Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(final AdContainer ad) {
        // Runs on the main thread, where the binder may touch views.
        if (ad != null) ad.binder.bind(ad);
    }
}
