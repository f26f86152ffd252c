/*
 * Hit-circle data; nothing here keeps radiusSquared equal to radius times radius, so callers must.
 */
package app.core.math;

import android.graphics.PointF;

public class Circle {

    public PointF center = new PointF();
    public float radius;
    public float radiusSquared;
}
