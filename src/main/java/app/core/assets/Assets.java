/*
 * Decodes named drawables into one static map when the engine first gets a surface. The background
 * names come from the same array that App and MainActivity use, so every background the user can
 * pick is present.
 */
package app.core.assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quadalor.puppy_live_wallpapers.R;

import java.util.HashMap;

import app.core.keys.SettingKeys;

/** Textures by drawable name: the star, the particle in use and the backgrounds. */
public class Assets {

    /**
     * Static, so the textures outlive an engine; a second load puts the same keys again and
     * replaces the earlier bitmaps.
     */
    public static HashMap<String, Bitmap> textures = new HashMap<String, Bitmap>();

    public static void load(final Context context) {
        load(context, "star");
        // particleToUse 1 loads particle_1; the value is read only here, so changing it later
        // loads no other texture.
        load(context, "particle_" + SettingKeys.particleToUse);
        for (final String name : context.getResources().getStringArray(R.array.backgrounds)) load(context, name);
    }

    private static void load(final Context context, final String name) {
        // Looking drawables up by name avoids listing R.drawable ids, and a name with no drawable
        // gets id 0.
        final int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        textures.put(name, BitmapFactory.decodeResource(context.getResources(), id));
    }
}
