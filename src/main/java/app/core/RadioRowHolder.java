package app.core;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of a channel row: name and favourite icon.
 */
public final class RadioRowHolder {
    public TextView nameView;
    public ImageView favIconView;
}
