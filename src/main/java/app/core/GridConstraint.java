/*
 * Holds two values x and y, two references refX and refY, and a bit mask, and tests whether each
 * value lies above, at or below each reference as the mask demands. kind records how the fields
 * were filled. Kind 4 stores y as -1, which makes isInCell false and makes toString print "y|x".
 */
package app.core;

public final class GridConstraint {
    public int flags;
    public int kind;
    public int refX;
    public int refY;
    public int x;
    public int y;

    public GridConstraint() {
        this.kind = 0;
        this.flags = 0;
    }

    public GridConstraint(int flags, int refX, int x, int y) {
        this(flags, refX, x, y, 0);
        this.kind = 1;
    }

    /**
     * The last parameter is not stored, refY is fixed at 2, and kind at 1.
     */
    public GridConstraint(int flags, int refX, int x, int y, int z) {
        this.kind = 1;
        this.flags = flags;
        this.refY = 2;
        this.refX = refX;
        this.x = x;
        this.y = y;
    }

    /**
     * For any kind but 4, y is derived as refY + x, so refY 3 and x 4 give y 7. Kind 4 instead
     * moves the arguments across fields and sets y to -1.
     */
    public GridConstraint(int flags, int refY, int x, int refX, int kind, int unused) {
        this.kind = kind;
        if (kind != 4) {
            this.flags = flags;
            this.refX = refX;
            this.refY = refY;
            this.x = x;
            this.y = refY + x;
            return;
        }
        this.y = -1;
        this.flags = flags;
        this.refX = refY;
        this.refY = x;
        this.x = refX;
    }

    public final boolean isInCell() {
        // True when refY equals three times (y mod 3). For y 7, 7 % 3 = 1, so refY must be 3.
        return this.y != -1 && this.refY == (this.y % 3) * 3;
    }

    /**
     * flags holds four 3-bit groups, each checked only when non-zero: bits 0-2 compare x with
     * refX, bits 4-6 x with refY, bits 8-10 y with refX, and bits 12-14 y with refY. Within a
     * group, 1 means greater, 2 equal and 4 less. For example, flags 0x003 with x 3 and refX 3
     * gives active 2, which is set, so the check passes.
     */
    public final boolean matchesFlags() {
        int active;
        if((flags & 7) != 0){
            active = (x > refX ? 1 : (x == refX ? 2 : 4)) << 0;
            if((flags & active) == 0) {
                return false;
            }
        }

        if((flags & 0x70) != 0) {
            active = (x > refY ? 1 : (x == refY ? 2 : 4)) << 4;
            if((flags & active) == 0) {
                return false;
            }
        }

        if((flags & 0x700) != 0){
            active = (y > refX ? 1 : (y == refX ? 2 : 4)) << 8;
            if((flags & active) == 0) {
                return false;
            }
        }

        if((flags & 0x7000) != 0){
            active = (y > refY ? 1 : (y == refY ? 2 : 4)) << 12;
            if((flags & active) == 0){
                return false;
            }
        }

        return true;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 4:
                return this.y + "|" + this.x;
            default:
                return super.toString();
        }
    }
}
