/*
 * Compares accessibility nodes by their on-screen bounds so they can be sorted by position. Each
 * call copies both nodes' bounds into the two Rect fields, which are overwritten on every compare,
 * and derives the result from those rectangles alone.
 */
package app.core;

import android.graphics.Rect;

import java.util.Comparator;

public final class RectPositionComparator implements Comparator<Object> {
    public final boolean ascending;
    public final TimeFormatter controller;
    public final Rect firstRect = new Rect();
    public final Rect secondRect = new Rect();

    public RectPositionComparator(boolean ascending, TimeFormatter controller) {
        this.ascending = ascending;
        this.controller = controller;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Its only effect is a NullPointerException when controller is null.
        this.controller.getClass();
        AccessibilityNodeCompat firstNode = (AccessibilityNodeCompat) obj;
        Rect rect = this.firstRect;
        firstNode.getBounds(rect);
        AccessibilityNodeCompat secondNode = (AccessibilityNodeCompat) obj2;
        Rect rect2 = this.secondRect;
        secondNode.getBounds(rect2);
        // Orders by top, then left, then bottom, then right; horizontal order flips when ascending is set.
        if (rect.top < rect2.top) {
            return -1;
        }
        if (rect.top > rect2.top) {
            return 1;
        }
        if (rect.left < rect2.left) {
            // Example: equal tops with left 10 against left 20 returns -1 when ascending is false,
            // so the left-most node comes first. With ascending true it returns 1, so the
            // right-most node comes first.
            return this.ascending ? 1 : -1;
        } else if (rect.left > rect2.left) {
            return !this.ascending ? 1 : -1;
        } else if (rect.bottom < rect2.bottom) {
            return -1;
        } else {
            if (rect.bottom > rect2.bottom) {
                return 1;
            }
            if (rect.right < rect2.right) {
                return this.ascending ? 1 : -1;
            } else if (rect.right > rect2.right) {
                return !this.ascending ? 1 : -1;
            } else {
                // Zero is returned only when all four edges are equal.
                return 0;
            }
        }
    }
}
