package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for AndroidX appcompat's AppCompatImageView (not served as a jar): a plain ImageView.
 */
public class AppCompatImageView extends ImageView {

    /**
     * Unlike the AndroidX class, srcCompat and image tint attributes are not applied here, and
     * only this constructor exists.
     */
    public AppCompatImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
