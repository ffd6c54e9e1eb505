/*
 * ie3 subclass that gathers inset values into a platform WindowInsets.Builder. The builder starts
 * empty, or as a copy of the WindowInsets unwrapped from a given pe3; c and d feed it, and b
 * builds the result.
 */
package app.core;

import android.view.WindowInsets;

import app.core.ie3;
import app.core.pe3;

public class InsetsBuilderCompat extends ie3 {

    public final WindowInsets.Builder builder;

    public InsetsBuilderCompat() {
        builder = WindowInsetsHelper.newBuilder();
    }

    public InsetsBuilderCompat(pe3 insets) {
        super(insets);
        WindowInsets unwrapped = insets.f();
        // When the pe3 has no WindowInsets to unwrap, a fresh builder is used instead of a copy.
        builder = unwrapped != null ? WindowInsetsHelper.newBuilderFrom(unwrapped) : WindowInsetsHelper.newBuilder();
    }

    @Override
    public void c(InsetsValue value) {
        WindowInsetsHelper.setPrimaryInsets(builder, value.toInsets());
    }

    @Override
    public void d(InsetsValue value) {
        WindowInsetsHelper.setSecondaryInsets(builder, value.toInsets());
    }

    @Override
    public pe3 b() {
        // a() runs before build(). The built insets are wrapped by pe3.g with a null second
        // argument, and the wrapper's a field gets l(null) before it is returned.
        a();
        pe3 insets = pe3.g(builder.build(), null);
        insets.a.l(null);
        return insets;
    }
}
