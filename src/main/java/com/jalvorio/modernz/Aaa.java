/*
 * Horizontal leanback grid that scales every fling velocity to 30%, so flings travel less far.
 */
package com.jalvorio.modernz;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.HorizontalGridView;

public class Aaa extends HorizontalGridView {

    public Aaa(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean fling(int velX, int velY) {
        // Int casts truncate toward zero; velX 1000 becomes 300, and -5 becomes -1.
        double scale = 0.3;
        return super.fling((int) (velX * scale), (int) (velY * scale));
    }
}
