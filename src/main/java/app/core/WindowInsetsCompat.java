/*
 * Wraps platform WindowInsets in an InsetsHolder implementation chosen by SDK level, and forwards
 * equality, hashing and edge queries to it. toWindowInsetsCompat is the entry point from a
 * platform inset. For a laid-out view it also attaches root insets and installs the result on the
 * root view.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsCompat {
    public static final WindowInsetsCompat EMPTY;
    public final InsetsHolder impl;

    public WindowInsetsCompat() {
        this.impl = new InsetsHolder(this);
    }

    /**
     * SDK 30 and up, 29, 28, and older levels each get a different InsetsHolder subclass; the
     * checks run from newest down, so the first match wins.
     */
    public WindowInsetsCompat(WindowInsets windowInsets) {
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new ConsumedInsetsCompat(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 29) {
            this.impl = new InsetsCompatBase(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 28) {
            this.impl = new CutoutWindowInsets(this, windowInsets);
        } else {
            this.impl = new WindowInsetsImpl(this, windowInsets);
        }
    }

    /**
     * Shrinks each edge by the given amount, clamped at zero, and returns the same instance when
     * nothing changes. For example, left 10 minus 15 gives 0, and subtracting all zeros returns
     * insets itself.
     */
    public static Insets subtract(Insets insets, int i, int i5, int i6, int i7) {
        int max = Math.max(0, insets.left - i);
        int max2 = Math.max(0, insets.top - i5);
        int max3 = Math.max(0, insets.right - i6);
        int max4 = Math.max(0, insets.bottom - i7);
        if (max == insets.left && max2 == insets.top && max3 == insets.right && max4 == insets.bottom) {
            return insets;
        }
        return Insets.of(max, max2, max3, max4);
    }

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets windowInsets, View view) {
        // requireNonNull makes a null platform inset throw NullPointerException. Root insets are
        // set only for a non-null view that is already laid out.
        WindowInsetsCompat InsetsCompat2 = new WindowInsetsCompat(Objects.requireNonNull(windowInsets));
        if (view != null) {
            WeakHashMap weakHashMap = ViewCompat.tagMap;
            if (ViewStateCompat.isLaidOut(view)) {
                InsetsCompat2.impl.setRootInsets(RootInsetsCompat.getRootInsets(view));
                InsetsCompat2.impl.installTo(view.getRootView());
            }
        }
        return InsetsCompat2;
    }

    /**
     * The four edge getters read the impl's system gesture insets.
     */
    public final int getBottom() {
        return this.impl.getSystemGestureInsets().bottom;
    }

    public final int getLeft() {
        return this.impl.getSystemGestureInsets().left;
    }

    public final int getRight() {
        return this.impl.getSystemGestureInsets().right;
    }

    public final int getTop() {
        return this.impl.getSystemGestureInsets().top;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowInsetsCompat)) {
            return false;
        }
        InsetsHolder insetsHolder = ((WindowInsetsCompat) obj).impl;
        return Objects.equals(this.impl, insetsHolder);
    }

    /**
     * Returns platformInsets only when the impl is a BaseWindowInsetsImpl, and null for any other
     * impl.
     */
    public final WindowInsets toWindowInsets() {
        InsetsHolder insetsHolder = this.impl;
        if (insetsHolder instanceof BaseWindowInsetsImpl) {
            return ((BaseWindowInsetsImpl) insetsHolder).platformInsets;
        }
        return null;
    }

    public final int hashCode() {
        InsetsHolder insetsHolder = this.impl;
        return insetsHolder == null ? 0 : insetsHolder.hashCode();
    }

    static  {
        // EMPTY is picked once at class load, based on the SDK level.
        WindowInsetsCompat EMPTY2;
        if (Build.VERSION.SDK_INT >= 30) {
            EMPTY2 = ConsumedInsetsCompat.CONSUMED;
        } else {
            EMPTY2 = InsetsHolder.CONSUMED;
        }
        EMPTY = EMPTY2;
    }
}
