/*
 * Runs the real engine on a 1080x1920 surface under Robolectric, moving the paused main looper 16
 * ms at a time to step frames. The tests check where particles enter and how they move, recycling,
 * the touch response, the star path and teardown. SettingKeys values are static and each test
 * changes some of them, so defaults resets the ones the tests rely on before every test.
 */
package app.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.keys.SettingKeys;
import app.particles.Particle;
import app.particles.StarParticle;
import app.particles.VelocityParticle;

import e.a.c.a_2;

/**
 * Robolectric supplies the Android classes and a main looper that the tests advance by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private App.WallpaperEngine engine;

    @Before
    public void defaults() {
        // Resetting here keeps one test's values from carrying into the next.
        SettingKeys.particleCount = 20;
        SettingKeys.stars         = false;
        SettingKeys.placement     = 0;
        SettingKeys.trajectory    = 0;
        SettingKeys.velocityMin   = 2F;
        SettingKeys.velocityMax   = 6F;
    }

    /** The wallpaper as Android starts it, on a 1080x1920 surface, visible, for some frames. */
    private ArrayList<Particle> start(final int frames) {
        // setupService creates the service, and onCreateEngine is called directly, as Android
        // would; the cast is needed because it is declared to return Engine.
        this.engine = (App.WallpaperEngine) Robolectric.setupService(App.class).onCreateEngine();
        // A width of 1080 makes the halves 540 and 960, the centre the star test expects.
        this.engine.onSurfaceChanged(null, 0, 1080, 1920);
        // Becoming visible posts the first frame; the frames call then lets the loop run.
        this.engine.onVisibilityChanged(true);
        frames(frames);
        // Returns the layer's live list rather than a copy, so later frames change what the caller
        // holds.
        return this.engine.layer.pool.active;
    }

    private static void frames(final int count) {
        // Each step advances the clock by the engine's 16 ms repost delay, letting the frame loop
        // run on.
        for (int i = 0; i < count; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    @Test
    public void particlesEnterAndMoveAsTheirPlacementSays() {
        // Each placement gets a fresh engine, and the previous one is destroyed at the end of the
        // pass.
        for (int placement = 0; placement <= 4; placement++) {
            SettingKeys.placement = placement;
            // The first particle this engine made, read after one frame.
            final VelocityParticle last = (VelocityParticle) start(1).get(0);
            final float x = last.sprite.u(), y = last.sprite.C(), vx = last.velocityX, vy = last.velocityY;
            // Indexed by placement. 0: past the right edge moving left. 1: below y = 0 moving up.
            // 2: past the left edge moving right. 3: past 1920 moving down. 4: on screen with both
            // speeds within 2.
            final boolean[] expected = {x > 1080 && vx < 0 && vy == 0, y < 0 && vx == 0 && vy > 0,
                    x < 0 && vx > 0 && vy == 0, y > 1920 && vx == 0 && vy < 0,
                    x > 0 && x < 1080 && y > 0 && y < 1920 && Math.abs(vx) <= 2F && Math.abs(vy) <= 2F};
            assertTrue("placement " + placement, expected[placement]);

            final float rotation = last.sprite.r();
            frames(1);
            // One frame moves the particle by exactly its velocity, unscaled by elapsed time, so
            // velocities are pixels per frame.
            assertEquals(x + vx, last.sprite.u(), 0.001F);
            assertEquals(y + vy, last.sprite.C(), 0.001F);
            assertEquals(rotation + last.spin, last.sprite.r(), 0.001F);
            // Without this, the old engine's loop would keep posting on the same looper and run
            // alongside the next one.
            this.engine.onDestroy();
        }
    }

    @Test
    public void particleLeavingTheScreenIsRecycledAndHandedOutAgain() {
        SettingKeys.particleCount = 1;
        // Equal bounds fix the speed at 20 pixels a frame, so the particle crosses 1080 pixels
        // well within the 120 frames allowed.
        SettingKeys.velocityMin   = SettingKeys.velocityMax = 20F;
        final ArrayList<Particle> active = start(1);
        final VelocityParticle particle = (VelocityParticle) active.get(0);
        boolean reused = false;
        for (int i = 0; i < 120 && !reused; i++) {
            final float x = particle.sprite.u();
            frames(1);
            // Placement 0 moves left, so a rise in x means the particle went back to its start,
            // recycled and handed out again.
            reused = particle.sprite.u() > x;
        }
        assertTrue(reused);
        // The pool hands back the same object, not a new one.
        assertSame(particle, active.get(0));
        assertEquals(1, active.size());

        // Recycled only once wholly off screen.
        particle.velocityX = 0F;
        // Half the sprite's width, the margin a wholly off-screen sprite needs beyond an edge.
        final float radius = particle.sprite.getWidth() / 2F;
        // Centre one radius past the right and top edges: still counted as on screen.
        particle.sprite.n(1080 + radius, 1920 + radius);
        // With velocityX now 0 and placement 0 giving velocityY 0, this update only tests the
        // off-screen check and moves nothing.
        particle.w(0F);
        assertTrue(active.contains(particle));
        // One pixel more than a radius past the left edge is wholly off screen, so the update
        // recycles the particle.
        particle.sprite.n(-radius - 1, 500);
        particle.w(0F);
        assertFalse(active.contains(particle));
    }

    @Test
    public void touchSpeedsParticleUpUntilItDecaysToItsLaunchVelocity() {
        SettingKeys.particleCount = 1;
        final VelocityParticle particle = (VelocityParticle) start(30).get(0);
        final float velocityX = particle.velocityX, spin = particle.spin;
        // The test flips y with 1920 - y, treating touch y as counted from the top while the hit
        // circle counts from the bottom.
        final float touchX = particle.hitCircle.center.x, touchY = 1920 - particle.hitCircle.center.y;

        // 200 pixels to the right misses the hit circle, so velocity and spin stay as they were.
        this.engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, touchX + 200, touchY, 0));
        assertEquals(velocityX, particle.velocityX, 0F);
        assertEquals(spin, particle.spin, 0F);

        this.engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, touchX, touchY, 0));
        // A hit sets velocityX to -25 and reverses the spin.
        assertEquals(-25F, particle.velocityX, 0.001F);
        assertEquals(-spin, particle.spin, 0F);
        frames(1);
        // One frame later the velocity is still below the launch value, which lies between -6 and
        // -2, so it is recovering gradually.
        assertTrue(particle.velocityX < velocityX);
        frames(60);
        // Within 60 frames it is back to exactly the launch velocity.
        assertEquals(velocityX, particle.velocityX, 0F);
    }

    @Test
    public void starsLeaveTheCentreRiseFallFadeAndAreReused() {
        SettingKeys.stars = true;
        final ArrayList<Particle> active = start(1);
        final StarParticle star = (StarParticle) active.get(0);
        // Stars start at the screen centre, Settings.halfWidth and halfHeight.
        assertEquals(540F, star.startX, 0F);
        assertEquals(960F, star.startY, 0F);

        final HashSet<Particle> seen = new HashSet<Particle>();
        float highest = 0F, lastY = 960F, alpha = 1F;
        // The loop ends when alpha rises, the sign that the star was recycled and restarted at
        // full opacity, or after 200 frames.
        for (int i = 0; i < 200 && star.sprite.v() <= alpha; i++) {
            alpha = star.sprite.v();
            lastY = star.sprite.C();
            highest = Math.max(highest, lastY);
            frames(1);
            seen.addAll(active);
        }
        // It rose above its start, ended below it, and had faded below half opacity before reuse.
        assertTrue(highest > 960F && lastY < 960F && alpha < 0.5F);
        // After reuse it is back at the centre.
        assertEquals(540F, star.sprite.u(), 0F);
        assertEquals(960F, star.sprite.C(), 0F);
        // Exactly particleCount distinct particles appear over the run, so reuse never creates
        // extra ones.
        assertEquals(20, seen.size());

        // Trajectory 1 moves on from where the star is, slowing by 5% a frame.
        SettingKeys.trajectory = 1;
        // Switching the trajectory mid-run applies to this star's next frame.
        final float x = star.sprite.u(), driftX = star.driftX, rotation = star.sprite.r();
        frames(1);
        assertEquals(x + driftX * 0.95F, star.sprite.u(), 0.001F);
        assertEquals(rotation + star.spin, star.sprite.r(), 0.001F);
    }

    @Test
    public void destroyStopsFramesAndReleasesEverySprite() {
        // Copied because onDestroy clears the pool the live list belongs to.
        final ArrayList<Particle> particles = new ArrayList<Particle>(start(30));
        this.engine.onDestroy();
        // If the loop were still posted, these frames would step a layer whose pool had been
        // cleared.
        frames(10);
        for (final Particle particle : particles) {
            // In the a_2 class the tests run with, b() returns the parent and c() the disposed
            // flag: every sprite is detached and disposed.
            assertNull(((a_2) particle.sprite).b());
            assertTrue(((a_2) particle.sprite).c());
        }
    }
}
