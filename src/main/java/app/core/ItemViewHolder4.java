/*
 * Holds the view references for one list row: two text fields, two images and a circular progress
 * indicator.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ItemViewHolder4 {
    public TextView title;
    public ImageView logo;
    public ImageView icon;
    public CircularProgressIndicator progress;
    public TextView subtitle;
}
