/*
 * Pager adapter that makes a finite Vector look endless. getCount reports Integer.MAX_VALUE for
 * any non-empty list, and getItem wraps the position with modulo. Every type value takes the same
 * path in both methods.
 */
package app.core;

import java.util.Vector;

public final class LoopingPagerAdapter extends ItemList2 {

    public final int type;
    public final Vector items2;

    public LoopingPagerAdapter(ColorState state, Vector items2, int type) {
        super(state);
        this.type = type;
        this.items2 = items2;
    }

    @Override
    public final Object getItem(int position) {
        switch (this.type) {
            case 0:
                // With 3 items, position 7 gives 7 % 3 = 1. With an empty list the modulo throws
                // ArithmeticException, and in that case getCount reports 0.
                return this.items2.get(position % this.items2.size());
            case 1:
                return this.items2.get(position % this.items2.size());
            case 2:
                return this.items2.get(position % this.items2.size());
            default:
                return this.items2.get(position % this.items2.size());
        }
    }

    @Override
    public final int getCount() {
        switch (this.type) {
            case 0:
                // The count is not a multiple of the list size, so the very last positions end
                // part-way through a cycle rather than on a full lap.
                return this.items2.isEmpty() ? 0 : Integer.MAX_VALUE;
            case 1:
                return this.items2.isEmpty() ? 0 : Integer.MAX_VALUE;
            case 2:
                return this.items2.isEmpty() ? 0 : Integer.MAX_VALUE;
            default:
                return this.items2.isEmpty() ? 0 : Integer.MAX_VALUE;
        }
    }
}
