package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** Stand-in for AndroidX appcompat's AppCompatButton (not served as a jar): a plain Button. */
public class AppCompatButton extends Button {

    /**
     * Unlike the AndroidX class, this applies no compat background tint or text attributes, and
     * has only this constructor.
     */
    public AppCompatButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
