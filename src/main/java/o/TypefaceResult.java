package o;

import android.graphics.Typeface;

public final class TypefaceResult {
    public final Typeface typeface;
    public final int status;

    /**
     * Holds either a Typeface with status fixed at 0, or a null Typeface with the given status.
     */
    public TypefaceResult(int status) {
        typeface = null;
        this.status = status;
    }

    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
        status = 0;
    }
}
