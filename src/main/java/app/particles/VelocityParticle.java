/*
 * Particle that crosses the screen in a straight line and can be knocked by a touch. activate
 * picks a size, a speed and a starting edge from SettingKeys.placement. w moves the sprite by its
 * velocity each frame and rebuilds the hit circle from the new position. handleTouch tests touches
 * against that circle. A hit sets the speed to 25 in the current direction and flips the spin, and
 * w then decays that speed back to the saved launch velocity. Once the circle is more than its
 * radius past any edge, w hands the particle to its owner layer to recycle.
 */
package app.particles;

import android.view.MotionEvent;

import app.core.App;
import app.core.Settings;
import app.core.assets.Assets;
import app.core.keys.SettingKeys;
import app.core.math.Circle;
import app.core.math.MathUtil;
import app.text.TextBuilder;
import app.ui.layers.ParticleLayer;
import app.ui.placement.Placement;

import e.a.c.e.a_2;

import spawn.region.table.SpawnRegions;

public class VelocityParticle extends Particle {

    public float velocityX;
    public float velocityY;

    public float spin;

    /**
     * True from a touch hit until w restores the launch velocity; while it is set, further touches
     * are ignored.
     */
    public boolean bounced;

    public Circle hitCircle;

    /**
     * Launch velocity, kept so w can return to it after a bounce.
     */
    public float savedVelocityX;
    public float savedVelocityY;

    public VelocityParticle(final int poolIndex, final ParticleOwner owner) {
        super(poolIndex, owner);
        attach(new a_2(
                0F,
                0F,
                Assets.textures.get(TextBuilder.of("particle_").append(SettingKeys.particleToUse).toString()),
                App.getEngine().vertexBufferObjectManager)
        );
        // Only w fills the circle in, so before the first frame handleTouch tests against whatever
        // a new Circle holds.
        this.hitCircle = new Circle();
    }

    @Override
    public void release() {
        this.sprite.A();
        this.sprite.g();
    }

    @Override
    public boolean handleTouch(final MotionEvent event) {

        if (!this.bounced) {

            final float touchX     = event.getX();
            // MotionEvent y grows downward, so subtracting it from the screen height makes y count
            // up from the bottom edge, as the hit circle's y does.
            final float touchY     = Settings.screenHeight - event.getY();

            // Inside the hit circle when the squared distance to its center is within the squared radius.
            final float deltaX = touchX - this.hitCircle.center.x;
            final float deltaY = touchY - this.hitCircle.center.y;
            final boolean touched = deltaY * deltaY + deltaX * deltaX <= this.hitCircle.radiusSquared;

            if (touched) {

                final float oldVelocityX = this.velocityX;
                final float oldVelocityY = this.velocityY;

                final float speed = 25F;

                // atan2 keeps the direction of the current velocity, so the touch changes only the
                // speed. For example, (6, 8) becomes (15, 20), and a zero velocity gives angle 0
                // and becomes (25, 0).
                final float angle = (float)Math.atan2(oldVelocityY, oldVelocityX);

                this.velocityX = (float)(Math.cos(angle) * speed);
                this.velocityY = (float)(Math.sin(angle) * speed);

                this.spin *= -1;

                this.bounced = true;
            }
        }

        return true;
    }

    @Override
    public void activate() {

        // The size is reset from the unscaled base each time, so reuse doesn't compound the
        // Settings.scale that super.activate applies last.
        final float randomScale = MathUtil.randomFloat(SettingKeys.scaleMin, SettingKeys.scaleMax);

        this.sprite.s(this.baseWidth * randomScale, this.baseHeight * randomScale);

        final float randomSpeed = (float)MathUtil.randomDouble(SettingKeys.velocityMin, SettingKeys.velocityMax);

        float startX = 0F;
        float startY = 0F;

        // Placement 0 enters past the right edge moving left and 2 past the left edge moving
        // right. Placement 1 starts below zero on y moving up, and 3 above screenHeight moving
        // down. Placement 4 uses a random spawn region and a random direction.
        if (SettingKeys.placement == 0) {
            this.velocityX = -randomSpeed;
            this.velocityY = 0F;
            // Half the sprite width past the edge, less 2, so the sprite starts almost wholly
            // beyond the right edge.
            startX = Settings.screenWidth + this.sprite.getWidth() / 2F - 2F;
            startY = MathUtil.randomFloat(0, Settings.screenHeight);

        } else if (SettingKeys.placement == 1) {
            this.velocityX = 0F;
            this.velocityY = randomSpeed;
            startX = MathUtil.randomFloat(0, Settings.screenWidth);
            startY = -this.sprite.getWidth() / 2F + 2F;

        } else if (SettingKeys.placement == 2) {
            this.velocityX = randomSpeed;
            this.velocityY = 0F;
            startX = -this.sprite.getWidth() / 2F + 2F;
            startY = MathUtil.randomFloat(0, Settings.screenHeight);

        } else if (SettingKeys.placement == 3) {
            this.velocityX = 0F;
            this.velocityY = -randomSpeed;
            startX = MathUtil.randomFloat(0, Settings.screenWidth);
            startY = Settings.screenHeight + this.sprite.getWidth() / 2F - 2F;

        } else if (SettingKeys.placement == 4) {
            final Placement region = SpawnRegions.all[MathUtil.randomInt(0, 3)];
            // The region's bounds are read only after arrange has been given the sprite width.
            region.arrange(this.sprite.getWidth());
            startX = MathUtil.randomFloat(region.minX, region.maxX);
            startY = MathUtil.randomFloat(region.minY, region.maxY);

            // Each component is drawn between -velocityMin and velocityMin, so the speed here can
            // be near zero, unlike the edge placements.
            this.velocityX = (float)MathUtil.randomDouble(-SettingKeys.velocityMin, SettingKeys.velocityMin);
            this.velocityY = (float)MathUtil.randomDouble(-SettingKeys.velocityMin, SettingKeys.velocityMin);
        }

        this.sprite.n(startX, startY);

        this.spin = MathUtil.randomFloat(0.3F, 2F);
        if (Math.random() < 0.5) this.spin *= -1F;

        // Saved after the placement branch so that w can restore this exact launch velocity when a
        // bounce wears off.
        this.savedVelocityX = this.velocityX;
        this.savedVelocityY = this.velocityY;

        // Cleared so that a particle recycled mid-bounce starts unbounced when reused.
        this.bounced = false;

        super.activate();
    }

    @Override
    public void w(final float secondsElapsed) {

        if (this.bounced) {
            this.velocityX *= 0.95F;
            this.velocityY *= 0.95F;
            // The launch velocity is restored as soon as either component's magnitude falls to its
            // launch value. For example, launch (6, 8) bounced to (15, 20) is restored on the 18th
            // frame, when 15·0.95^18 ≈ 5.96. A launch component of 23.75 or more restores on the
            // first decayed frame.
            if (Math.abs(this.velocityX) <= Math.abs(this.savedVelocityX) || Math.abs(this.velocityY) <= Math.abs(this.savedVelocityY)) {
                this.velocityX = this.savedVelocityX;
                this.velocityY = this.savedVelocityY;
                this.bounced = false;
            }
        }

        // The velocity is added once per frame with no secondsElapsed factor, so speeds are in
        // units per frame.
        final float newX = this.sprite.u() + this.velocityX;
        final float newY = this.sprite.C() + this.velocityY;

        this.sprite.n(newX, newY);
        this.sprite.k(this.sprite.r() + this.spin);

        this.hitCircle.center.x = this.sprite.u();
        this.hitCircle.center.y = this.sprite.C();
        // The radius follows the sprite's current width, and radiusSquared is cached here for the
        // distance test in handleTouch.
        this.hitCircle.radius = this.sprite.getWidth() / 2F;
        this.hitCircle.radiusSquared = this.hitCircle.radius * this.hitCircle.radius;

        // With radius 20, for example, x must pass -20 or screenWidth + 20 before the particle is
        // recycled.
        if (this.hitCircle.center.x < -this.hitCircle.radius ||
            this.hitCircle.center.x > (Settings.screenWidth + this.hitCircle.radius) ||
            this.hitCircle.center.y < -this.hitCircle.radius ||
            this.hitCircle.center.y > (Settings.screenHeight + this.hitCircle.radius)) {
            ((ParticleLayer)this.owner).recycleParticle(this);
        }
    }

    @Override
    public void deactivate() {
        super.deactivate();
    }
}
