/*
 * Holds one row's four text views and icon view; all fields start null until assigned.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder2 {
    public TextView primaryText;
    public TextView secondaryText;
    public TextView tertiaryText;
    public TextView footerText;
    public ImageView iconView;
}
