/*
 * Holds a single public TextView reference and has no behaviour.
 */
package app.core;

import android.widget.TextView;

public final class TextHolder2 {
    public TextView label;
}
