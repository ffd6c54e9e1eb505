package app.core;

import java.util.List;

import app.core.j21;
import app.core.l21;
import app.core.lg2;
import app.core.v63;
import app.core.yh;

public final class SegmentList implements yh {

    /**
     * Shared instance created once in the static initializer.
     */
    public static final SegmentList EMPTY;
    /**
     * Set only through l21.j in the constructor.
     */
    public final l21 segments;

    static {
        j21 ignored = l21.p;
        EMPTY = new SegmentList(lg2.s);
        v63.F(0);
        v63.F(1);
    }

    public SegmentList(List list) {
        this.segments = l21.j(list);
    }
}
