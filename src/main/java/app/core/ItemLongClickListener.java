package app.core;

import android.view.View;

/**
 * Told when a row of a list is long-pressed.
 */
public interface ItemLongClickListener extends ClickListener2 {
}
