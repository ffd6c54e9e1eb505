/*
 * Extends ke3 with cutout handling. a() wraps the result of c.consumeDisplayCutout() in a new pe3.
 * e() wraps c's DisplayCutout in a c30, or returns null when there is none.
 */
package o;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class le3 extends ke3 {
    public le3(pe3 windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public pe3 a() {
        return pe3.g(c.consumeDisplayCutout(), null);
    }

    @Override
    public c30 e() {

        DisplayCutout displayCutout = c.getDisplayCutout();
        return displayCutout == null ? null : new c30(displayCutout);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof le3)) {
            return false;
        } else {
            le3 other = (le3) o;
            return Objects.equals(c, other.c) && Objects.equals(e, other.e);
        }
    }

    @Override
    public int hashCode() {
        // The hash uses only c, which stays consistent with equals, since equal instances always
        // share c.
        return c.hashCode();
    }
}
