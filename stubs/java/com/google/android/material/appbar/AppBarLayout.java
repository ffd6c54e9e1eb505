// Stand-in for AppBarLayout (Material Components): a vertical bar at the top of a
// CoordinatorLayout. Its BaseBehavior moves it up and down; setHeaderTopBottomOffset(parent, bar,
// offset) sets the offset (the bar found in parent when bar is null).
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class AppBarLayout extends LinearLayout {

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static class BaseBehavior<T extends AppBarLayout> {
        private int topBottomOffset;

        public int getTopAndBottomOffset() {
            return topBottomOffset;
        }

        /** Moves the bar to newOffset (between minus its height and 0); returns how far it moved. */
        public int setHeaderTopBottomOffset(CoordinatorLayout parent, T appBar, int newOffset) {
            View bar = appBar;
            if (bar == null && parent != null) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (parent.getChildAt(i) instanceof AppBarLayout) {
                        bar = parent.getChildAt(i);
                        break;
                    }
                }
            }
            int min = bar == null ? Integer.MIN_VALUE : -bar.getHeight();
            int clamped = Math.max(min, Math.min(0, newOffset));
            int consumed = topBottomOffset - clamped;
            topBottomOffset = clamped;
            if (bar != null) {
                bar.setTranslationY(clamped);
            }
            return consumed;
        }
    }
}
