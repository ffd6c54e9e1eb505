package o;

import android.graphics.Typeface;

public final class kg0 {
    public final Typeface a;
    public final int b;

    /**
     * Holds either a Typeface with b fixed at 0, or a null Typeface with the given status in b.
     */
    public kg0(int status) {
        a = null;
        this.b = status;
    }

    public kg0(Typeface typeface) {
        this.a = typeface;
        b = 0;
    }
}
