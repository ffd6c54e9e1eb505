/*
 * Plain container for two TextView references that callers fill in after construction.
 */
package app.core;

import android.widget.TextView;

public final class TextHolder {
    public TextView textView;
    public TextView episode_tv;

    public TextHolder() {}
}
