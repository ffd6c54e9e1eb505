/*
 * Mutable holder for a single TextView reference that callers set and read.
 */
package app.core;

import android.widget.TextView;

public final class LabelRef {
    public TextView label;
}
