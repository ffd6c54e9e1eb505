/*
 * Holds one axis of position limits and turns a position into a constrained delta from an anchor
 * point. min and max bound the range, with Integer.MIN_VALUE and Integer.MAX_VALUE meaning no
 * bound. anchorFlags says which ends are pinned, and reversed swaps those ends. anchorPosition
 * derives the anchor from offset, percent and size; update stores new limits and caches minPos and
 * maxPos from that anchor. resolveDelta reads those cached positions, so update has to run after
 * size or anchor settings change.
 */
package app.core;

import java.io.Serializable;

public final class ConstraintBounds {
    public final int mode;
    public int max;
    public int maxPos;
    public int min;
    public int minPos;
    /**
     * A String in mode 0, an int array in mode 1.
     */
    public final Serializable value;

    public int clampFlags;

    public int anchorFlags;

    public int offset;

    public float percent;

    public int size;

    public int startInset;

    public int endInset;

    public boolean reversed;

    /**
     * Mode 0 starts unbounded on both sides with both ends pinned and the anchor at half of size,
     * which is still 0 here.
     */
    public ConstraintBounds(String str) {
        this.mode = 0;
        this.clampFlags = 2;
        this.anchorFlags = 3;
        this.offset = 0;
        this.percent = 50.0f;
        this.min = Integer.MIN_VALUE;
        this.max = Integer.MAX_VALUE;
        this.value = str;
    }

    public ConstraintBounds(int max, boolean reversed, int min, int maxPos, int[] value, int minPos, int clampFlags, int anchorFlags, int offset, float percent, int size, int startInset, int endInset) {
        this.mode = 1;
        this.max = max;
        this.reversed = reversed;
        this.min = min;
        this.maxPos = maxPos;
        this.value = value;
        this.minPos = minPos;
        this.clampFlags = clampFlags;
        this.anchorFlags = anchorFlags;
        this.offset = offset;
        this.percent = percent;
        this.size = size;
        this.startInset = startInset;
        this.endInset = endInset;
    }

    /**
     * A negative offset counts back from the far end, and percent adds that share of size
     * truncated toward zero, with -1 meaning none. Example: size 200, offset -20, percent 50 gives
     * 180 + 100 = 280; reversed, offset 20 and percent 25 give (200 - 20) - 50 = 130.
     */
    public final int anchorPosition() {
        if (!this.reversed) {
            int position = this.offset;
            if (position < 0) {
                position += this.size;
            }
            float pct = this.percent;
            return pct != -1.0f ? position + ((int) ((pct * (float) this.size) / 100.0f)) : position;
        } else {
            int off = this.offset;
            int position = off >= 0 ? this.size - off : -off;
            float pct = this.percent;
            return pct != -1.0f ? position - ((int) ((pct * (float) this.size) / 100.0f)) : position;
        }
    }

    public final void update(int min, int max, int start, int end) {
        this.min = min;
        this.max = max;
        int available = this.size - this.startInset - this.endInset;
        int anchor = anchorPosition();
        boolean noMin = this.min == Integer.MIN_VALUE;
        boolean noMax = this.max == Integer.MAX_VALUE;
        // Bit 1 of anchorFlags pins the min end and bit 2 the max end, swapped when reversed; a
        // pinned end is placed from its limit and inset, a free end from start or end relative to
        // the anchor.
        if (!noMin) {
            this.minPos = (!this.reversed ? (this.anchorFlags & 1) != 0 : (this.anchorFlags & 2) != 0) ? this.min - this.startInset : start - anchor;
        }
        if (!noMax) {
            this.maxPos = (!this.reversed ? (this.anchorFlags & 2) != 0 : (this.anchorFlags & 1) != 0) ? this.max - this.startInset - available : end - anchor;
        }
        // With both limits set, the pinned side is clamped against the other edge when its
        // clampFlags bit is set, then the other position is moved so minPos never exceeds maxPos.
        // Example: size 100, no insets, anchor 50, anchorFlags 1, min 10, max 90, start 0, end 100
        // gives minPos 10 and maxPos 50, which the clamps keep.
        if (!noMin && !noMax) {
            if (!this.reversed) {
                if ((this.anchorFlags & 1) != 0) {
                    if ((this.clampFlags & 1) != 0) {
                        this.minPos = Math.min(this.minPos, end - anchor);
                    }
                    this.maxPos = Math.max(this.minPos, this.maxPos);
                } else if ((this.anchorFlags & 2) != 0) {
                    if ((this.clampFlags & 2) != 0) {
                        this.maxPos = Math.max(this.maxPos, start - anchor);
                    }
                    this.minPos = Math.min(this.minPos, this.maxPos);
                }
            } else if ((this.anchorFlags & 1) != 0) {
                if ((this.clampFlags & 1) != 0) {
                    this.maxPos = Math.max(this.maxPos, start - anchor);
                }
                this.minPos = Math.min(this.minPos, this.maxPos);
            } else if ((this.anchorFlags & 2) != 0) {
                if ((this.clampFlags & 2) != 0) {
                    this.minPos = Math.min(this.minPos, end - anchor);
                }
                this.maxPos = Math.max(this.minPos, this.maxPos);
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                // Only mode 0 prints the limits and cached positions; mode 1 uses the default
                // object text.
                return " min:" + this.min + " " + this.minPos + " max:" + this.max + " " + this.maxPos;
            default:
                return super.toString();
        }
    }

    /**
     * Snaps to a pinned limit once the position is within the room between that limit and the
     * anchor, otherwise returns position - anchor. Example: size 100, anchor 50, no insets, min 10
     * pinned, no max: position 40 gives 30, not above 50, so it returns 10 (or maxPos if smaller);
     * position 70 gives 60 and returns 20.
     */
    public final int resolveDelta(int position) {
        int size = this.size;
        int anchor = anchorPosition();
        boolean noMin = this.min == Integer.MIN_VALUE;
        boolean noMax = this.max == Integer.MAX_VALUE;
        if (!noMin) {
            if ((!this.reversed ? (this.anchorFlags & 1) != 0 : (this.anchorFlags & 2) != 0) && position - this.min <= anchor - this.startInset) {
                int result = this.min - this.startInset;
                if (noMax || result <= this.maxPos) {
                    return result;
                }
                return this.maxPos;
            }
        }
        if (!noMax) {
            if ((!this.reversed ? (this.anchorFlags & 2) != 0 : (this.anchorFlags & 1) != 0) && this.max - position <= (size - anchor) - this.endInset) {
                int result = this.max - (size - this.endInset);
                if (noMin || result >= this.minPos) {
                    return result;
                }
                return this.minPos;
            }
        }
        return position - anchor;
    }
}
