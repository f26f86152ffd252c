/*
 * Star particle that bursts from the screen center. activate resets it to the center with a random
 * size, an e value of 1 and a random spin. w then advances it each frame along one of two paths
 * chosen by SettingKeys.trajectory and subtracts SettingKeys.alphaDecrement from v. Once v falls
 * to 0.05 or C drops below zero, w hands the star to its owner layer to recycle.
 */
package app.particles;

import android.view.MotionEvent;

import app.core.App;
import app.core.Settings;
import app.core.assets.Assets;
import app.core.keys.SettingKeys;
import app.core.math.MathUtil;
import app.ui.layers.ParticleLayer;

import e.a.c.e.a_2;

public class StarParticle extends Particle {

    public float startX;
    public float startY;
    public float spin;
    public float elapsed;
    public float gravity;
    public float driftX;
    public float velocityY;

    public StarParticle(final int poolIndex, final ParticleOwner owner) {
        super(poolIndex, owner);
        attach(new a_2(
                0F, 0F,
                Assets.textures.get("star"),
                App.getEngine().vertexBufferObjectManager)
        );
    }

    @Override
    public void activate() {

        this.startX = Settings.halfWidth;
        this.startY = Settings.halfHeight;
        this.sprite.n(this.startX, this.startY);
        this.sprite.d(false);
        this.sprite.setVisible(true);

        final float randomScale = MathUtil.randomFloat(0.3F, 1F);
        this.sprite.s(this.baseWidth * randomScale, this.baseHeight * randomScale);
        this.sprite.e(1F);

        // Launch values are drawn only for trajectory 0. Under trajectory 1, the driftX and
        // velocityY left from the previous use keep decaying, and a newly built star starts with
        // both at zero.
        if (SettingKeys.trajectory == 0) {
            this.gravity                   = MathUtil.randomFloat(-1000F, -1600F);
            this.driftX                    = MathUtil.randomFloat(-170F, 170F);
            this.velocityY                 = MathUtil.randomFloat(200F, 600F);
        }

        this.spin        = MathUtil.randomFloat(5F, 10F);
        // Half the time the spin is negated, giving a magnitude of 5 to 10 in either direction.
        if (Math.random() < 0.5) this.spin *= -1F;
        this.elapsed     = 0F;

        super.activate();
    }

    @Override
    public void release() {
        this.sprite.A();
        this.sprite.g();
    }

    @Override
    public boolean handleTouch(final MotionEvent event) { return true; }

    @Override
    public void w(final float secondsElapsed) {

        float newX = 0F;
        float newY = 0F;

        if (SettingKeys.trajectory == 0) {
            // This is the projectile formula y = y0 + v·t + g·t²/2 with a negative gravity. For
            // example, velocityY 400 and gravity -1200 peak about 66.7 above the start at t = 1/3.
            newY = this.gravity * this.elapsed * this.elapsed * 0.5F + (this.velocityY * this.elapsed + this.startY);
            newX = this.driftX * this.elapsed + this.startX;
            // elapsed grows only after the position is computed, so the first frame places the
            // star exactly at its start.
            this.elapsed += secondsElapsed;
        }
        else if (SettingKeys.trajectory == 1) {
            // Each frame keeps 95% of the step and adds it, so the total travel tends to 19 times
            // the starting driftX and velocityY.
            this.driftX *= 0.95F;
            this.velocityY *= 0.95F;
            newX = this.sprite.u() + this.driftX;
            newY = this.sprite.C() + this.velocityY;
        }

        this.sprite.n(newX, newY);
        this.sprite.k(this.sprite.r() + this.spin);
        this.sprite.e(this.sprite.v() - SettingKeys.alphaDecrement);

        // The else keeps a star that meets both conditions from being recycled twice in the same
        // frame.
        if (this.sprite.v() <= 0.05F) {
            ((ParticleLayer)this.owner).recycleParticle(this);
        }
        else if (this.sprite.C() < 0) {
            ((ParticleLayer)this.owner).recycleParticle(this);
        }
    }

    @Override
    public void deactivate() {
        super.deactivate();
    }
}
