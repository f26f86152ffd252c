/*
 * Base for pooled, sprite-backed particles: each subclass constructor shown calls attach once with
 * its new sprite, which stores the sprite's unscaled size. The pool then toggles the particle with
 * deactivate and activate, and subclasses add touch handling, release and the per-frame w.
 */
package app.particles;

import android.view.MotionEvent;

import app.core.Settings;

import e.a.b.c.c_2;
import e.a.c.a_2;
import e.a.c.b_2;

abstract public class Particle implements
        c_2 {

    public b_2 sprite;

    public int poolIndex;

    public float baseWidth;
    public float baseHeight;

    public ParticleOwner owner;

    public Particle(final int poolIndex, final ParticleOwner owner) {
        this.owner     = owner;
        this.poolIndex = poolIndex;
    }

    public void attach(final b_2 sprite) {
        this.sprite     = sprite;
        ((a_2) sprite).J(this);
        this.baseWidth  = this.sprite.getWidth();
        this.baseHeight = this.sprite.getHeight();
    }

    public void deactivate() {
        this.sprite.d(true);
        this.sprite.setVisible(false);
    }

    public void activate() {
        this.sprite.d(false);
        this.sprite.setVisible(true);
        // This multiplies the sprite's current size by Settings.scale, so a subclass must first
        // reset the size from baseWidth and baseHeight, or each reuse would compound the scale.
        this.sprite.s(this.sprite.getWidth() * Settings.scale, this.sprite.getHeight() * Settings.scale);
    }

    abstract public boolean handleTouch(final MotionEvent event);
    abstract public void release();
}
