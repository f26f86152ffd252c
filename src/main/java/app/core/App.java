/*
 * Runs the wallpaper as one engine that owns a scene with two children: a backdrop holding the
 * chosen background sprite, and the particle layer. Each surface change records the screen size in
 * Settings. The first one also loads the assets and builds the scene, and every one redoes the
 * background. While the wallpaper is visible, the engine is its own Runnable on the main looper:
 * it steps the scene once per run and posts itself again. Hiding or destroying the wallpaper
 * removes it from the looper, and touches go straight to the layer.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.quadalor.puppy_live_wallpapers.R;

import app.core.assets.Assets;
import app.core.keys.SettingKeys;
import app.ui.layers.ParticleLayer;

import e.a.c.a_2;
import e.a.d.d_2;

/** The live wallpaper: the chosen background with the particle layer over it. */
public class App extends WallpaperService {

    /**
     * Holds only the engine created most recently, since each onCreateEngine call replaces it.
     */
    private static WallpaperEngine engine;

    public static WallpaperEngine getEngine() {
        return engine;
    }

    @Override
    public Engine onCreateEngine() {
        engine = new WallpaperEngine();
        return engine;
    }

    public class WallpaperEngine extends Engine implements Runnable {

        public final d_2 vertexBufferObjectManager = new d_2();

        public a_2 scene, backdrop;
        public e.a.c.e.a_2 background;
        public ParticleLayer layer;

        private final Handler handler = new Handler(Looper.getMainLooper());
        private long lastFrame;

        @Override
        public void onSurfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
            super.onSurfaceChanged(holder, format, width, height);
            Settings.screenWidth  = width;
            Settings.screenHeight = height;
            Settings.halfWidth    = width / 2F;
            Settings.halfHeight   = height / 2F;
            // A 1080-pixel-wide surface gives 1080 / 720 = 1.5, with halves of 540 and 960 on a
            // 1920-high one.
            Settings.scale        = width / 720F;

            // Assets and the scene are built once, on the first surface change; later size changes
            // only redo the background. Settings is written above first, so whatever is built here
            // already sees the new size.
            if (this.scene == null) {
                Assets.load(App.this);
                this.scene = new a_2();
                this.scene.a(this.backdrop = new a_2());
                this.scene.a(this.layer = new ParticleLayer());
            }
            showBackground();
        }

        /** Shows the background chosen in MainActivity, over the whole screen. */
        private void showBackground() {
            // With nothing saved, the first entry of the backgrounds array is used, which is the
            // same default that MainActivity selects.
            final String name = PreferenceManager.getDefaultSharedPreferences(App.this)
                    .getString(SettingKeys.background, getResources().getStringArray(R.array.backgrounds)[0]);
            if (this.background != null) {
                this.background.A();
                this.background.g();
            }
            // The sprite is centred on the screen's midpoint, and the next line sizes it to the
            // whole surface.
            this.background = new e.a.c.e.a_2(Settings.halfWidth, Settings.halfHeight, Assets.textures.get(name), this.vertexBufferObjectManager);
            this.background.s(Settings.screenWidth, Settings.screenHeight);
            this.backdrop.a(this.background);
        }

        @Override
        public void onVisibilityChanged(final boolean visible) {
            // Removing first keeps a single loop running; a second visible call without this would
            // post the engine twice and step the scene twice as often.
            this.handler.removeCallbacks(this);
            // The scene is null until the first surface change, so becoming visible before then
            // starts nothing.
            if (visible && this.scene != null) {
                showBackground();
                // Resets the clock so the first frame after a hidden spell is not handed all the
                // time spent hidden.
                this.lastFrame = SystemClock.uptimeMillis();
                this.handler.post(this);
            }
        }

        /** One frame: moves the scene by the seconds since the last one, about 60 times a second. */
        @Override
        public void run() {
            final long now = SystemClock.uptimeMillis();
            // Elapsed milliseconds become seconds, so a 16 ms gap passes 0.016; a late post passes
            // more.
            this.scene.w((now - this.lastFrame) / 1000F);
            this.lastFrame = now;
            // Posting again from inside the frame keeps the loop going until onVisibilityChanged
            // or onDestroy removes it.
            this.handler.postDelayed(this, 16);
        }

        @Override
        public void onTouchEvent(final MotionEvent event) {
            // The layer is null until the first surface change, so earlier touches are dropped.
            if (this.layer != null) this.layer.onTouch(event);
        }

        @Override
        public void onDestroy() {
            this.handler.removeCallbacks(this);
            // Frames are stopped before the pool is cleared, so no frame runs against a cleared
            // pool.
            if (this.layer != null) this.layer.pool.clear();
            super.onDestroy();
        }
    }
}
