/*
 * Edges are fractions of the screen size, read from Settings on each call to arrange.
 */
package app.ui.placement;

import app.core.Settings;

/** A region in fractions of the screen; arrange gives where a sprite's centre keeps it inside. */
public class Placement {

    public final float left, bottom, right, top;

    public float minX, maxX, minY, maxY;

    public Placement(final float left, final float bottom, final float right, final float top) {
        this.left   = left;
        this.bottom = bottom;
        this.right  = right;
        this.top    = top;
    }

    /**
     * Example: the quarter (0, 0, 0.5, 0.5) on a 1080x1920 screen with size 100 gives x from 50 to
     * 490 and y from 50 to 910. A size larger than the region leaves min above max.
     */
    public void arrange(final float size) {
        final float half = size / 2F;
        // Uses Settings sizes, so this must run after the engine's first surface change or every
        // bound collapses to the half size.
        this.minX = this.left * Settings.screenWidth + half;
        this.maxX = this.right * Settings.screenWidth - half;
        this.minY = this.bottom * Settings.screenHeight + half;
        this.maxY = this.top * Settings.screenHeight - half;
    }
}
