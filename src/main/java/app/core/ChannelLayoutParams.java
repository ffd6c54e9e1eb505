/*
 * Layout params for list children, adding the child's view holder, a rect of decoration insets and
 * two flags to the margin params. Every constructor starts with empty insets, alignable true and
 * decorated false. The copy constructor casts to the base type, so it copies only the width and
 * height, not the margins, holder, insets or flags. The query methods read from holder, so it must
 * be set before they are called.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ChannelLayoutParams extends ViewGroup.MarginLayoutParams {
    public BaseViewHolder holder;
    public final Rect decorInsets;
    public boolean alignable;
    public boolean decorated;

    public ChannelLayoutParams(int width, int height) {
        super(width, height);
        decorInsets = new Rect();
        alignable = true;
        decorated = false;
    }

    public ChannelLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
        decorInsets = new Rect();
        alignable = true;
        decorated = false;
    }

    public ChannelLayoutParams(ViewGroup.LayoutParams lp) {
        super(lp);
        decorInsets = new Rect();
        alignable = true;
        decorated = false;
    }

    public ChannelLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
        decorInsets = new Rect();
        alignable = true;
        decorated = false;
    }

    public ChannelLayoutParams(ChannelLayoutParams source) {
        super((ViewGroup.LayoutParams) source);
        decorInsets = new Rect();
        alignable = true;
        decorated = false;
    }

    public final int getViewPosition() {
        return holder.getPosition();
    }

    public final boolean isInvalid() {
        // Tests the bit of value 2 in the holder's flags: 6 gives true, 5 gives false.
        return (holder.flags & 2) != 0;
    }

    public final boolean isUpdated() {
        return holder.isUpdated();
    }
}
