package app.core;

import android.content.Context;
import android.widget.ImageButton;

/**
 * The "more" button at the end of a menu bar; the overflow menu drops down from it.
 */
public class OverflowButton extends ImageButton {
    public OverflowButton(Context context) {
        super(context);
        setFocusable(true);
    }
}
