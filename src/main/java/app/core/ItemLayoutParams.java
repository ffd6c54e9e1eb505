/*
 * Layout params that add an anchorId, -1 by default, and an extraFlags int, 0 by default, to
 * ChannelLayoutParams. Each of the four constructors only forwards to the matching superclass
 * constructor.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ItemLayoutParams extends ChannelLayoutParams {
    public int anchorId = -1;
    public int extraFlags = 0;

    public ItemLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ItemLayoutParams(int i, int i2) {
        super(i, i2);
    }

    public ItemLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }

    public ItemLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
