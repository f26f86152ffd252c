package e.a.c;

import java.util.ArrayList;

import e.a.b.c.c_2;

/**
 * Stand-in for AndEngine's Entity (the engine is not served, and nothing is drawn): keeps its
 * state, runs its update handlers and then its children each frame unless it ignores updates.
 */
public class a_2 implements b_2 {

    private float x, y, width, height, rotation, alpha = 1F;
    private boolean visible = true, ignoreUpdate, disposed;
    private a_2 parent;
    private final ArrayList<a_2> children = new ArrayList<a_2>();
    private final ArrayList<c_2> updateHandlers = new ArrayList<c_2>();

    public a_2() {}

    public a_2(final float x, final float y, final float width, final float height) {
        n(x, y);
        s(width, height);
    }

    /** registerUpdateHandler */ public void J(final c_2 updateHandler) { this.updateHandlers.add(updateHandler); }
    /** getParent */ public a_2 b() { return this.parent; }
    /** isDisposed */ public boolean c() { return this.disposed; }

    /** attachChild */
    public void a(final a_2 child) {
        // AndEngine throws when the child already has a parent; this stub re-parents it and leaves
        // it in the old parent's children.
        child.parent = this;
        this.children.add(child);
    }

    @Override
    public void w(final float secondsElapsed) {
        if (this.ignoreUpdate) return;
        for (int i = 0; i < this.updateHandlers.size(); i++) this.updateHandlers.get(i).w(secondsElapsed);
        for (int i = 0; i < this.children.size(); i++) this.children.get(i).w(secondsElapsed);
    }

    @Override public float getWidth() { return this.width; }
    @Override public float getHeight() { return this.height; }
    @Override public void setVisible(final boolean visible) { this.visible = visible; }
    @Override public void d(final boolean ignoreUpdate) { this.ignoreUpdate = ignoreUpdate; }
    @Override public float u() { return this.x; }
    @Override public float C() { return this.y; }
    @Override public void k(final float rotation) { this.rotation = rotation; }
    @Override public float r() { return this.rotation; }
    @Override public void e(final float alpha) { this.alpha = alpha; }
    @Override public float v() { return this.alpha; }
    @Override public void g() { this.disposed = true; }

    @Override
    public void s(final float width, final float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void n(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean A() {
        if (this.parent == null) return false;
        this.parent.children.remove(this);
        this.parent = null;
        return true;
    }
}
