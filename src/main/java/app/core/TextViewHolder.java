/*
 * Plain holder for a title TextView and a subtitle TextView.
 */
package app.core;

import android.widget.TextView;

public final class TextViewHolder {
    public TextView titleView;
    public TextView subtitleView;

    public TextViewHolder() {
    }
}
