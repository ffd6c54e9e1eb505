package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView base of the fading text views (Config.FadingTextView*): they draw the text through
 * TextView and then fade the end of a chosen line over it.
 */
public class BaseTextView extends TextView {

    public BaseTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
