/*
 * Holds one row's title text view and its icon and badge image views.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class RowViewHolder {
    public TextView title;
    public ImageView icon;
    public ImageView badge;
}
