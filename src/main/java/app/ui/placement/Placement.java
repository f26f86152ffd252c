package app.ui.placement;

import app.core.Settings;

/** A region in fractions of the screen; arrange gives where a sprite's centre keeps it inside. */
public class Placement {

    public final float left, bottom, right, top;

    public float offsetX, anchorX, offsetY, anchorY;

    public Placement(final float left, final float bottom, final float right, final float top) {
        this.left   = left;
        this.bottom = bottom;
        this.right  = right;
        this.top    = top;
    }

    public void arrange(final float size) {
        final float half = size / 2F;
        this.offsetX = this.left * Settings.screenWidth + half;
        this.anchorX = this.right * Settings.screenWidth - half;
        this.offsetY = this.bottom * Settings.screenHeight + half;
        this.anchorY = this.top * Settings.screenHeight - half;
    }
}
