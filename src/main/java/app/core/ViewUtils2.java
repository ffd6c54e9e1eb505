package app.core;

import android.view.View;

/** View helpers. */
public final class ViewUtils2 {
    private ViewUtils2() {
    }

    /** The view's depth: its elevation plus its translation on the Z axis. */
    public static float getZ(View view) {
        return view.getZ();
    }
}
