package e.a.c.e;

import android.graphics.Bitmap;

import e.a.d.d_2;

/**
 * Stand-in for AndEngine's Sprite (the engine is not served, and nothing is drawn): an entity
 * centred at (x, y), sized from its texture.
 */
public class a_2 extends e.a.c.a_2 {

    private final Bitmap texture;

    /**
     * Ignores the manager, whereas AndEngine's Sprite builds its vertex buffer with it.
     */
    public a_2(final float x, final float y, final Bitmap texture, final d_2 vertexBufferObjectManager) {
        super(x, y, texture.getWidth(), texture.getHeight());
        this.texture = texture;
    }

    /** getTextureRegion */
    public Bitmap t() {
        return this.texture;
    }
}
