/*
 * A scene child that keeps the number of active particles up to particleCount. Each frame it first
 * updates its children, then obtains at most one particle, so a new engine fills up at one
 * particle per frame. Touches go to every active particle in turn.
 */
package app.ui.layers;

import android.view.MotionEvent;

import app.core.keys.SettingKeys;
import app.particles.Particle;
import app.particles.ParticleOwner;
import app.particles.ParticlePool;

import e.a.c.a_2;

/** Holds the particles' sprites; each frame, after they move, adds one while fewer than particleCount are active. */
public class ParticleLayer extends a_2 implements ParticleOwner {

    public final ParticlePool pool = new ParticlePool();

    @Override
    public void w(final float secondsElapsed) {
        super.w(secondsElapsed);
        // With particleCount 20 the layer fills in 20 frames; lowering the count later removes no
        // particles and only stops new ones.
        if (this.pool.active.size() < SettingKeys.particleCount) this.pool.obtain(1, this);
    }

    public void recycleParticle(final Particle particle) {
        this.pool.recycle(particle);
    }

    public void onTouch(final MotionEvent event) {
        for (int i = 0; i < this.pool.active.size(); i++) this.pool.active.get(i).handleTouch(event);
    }
}
