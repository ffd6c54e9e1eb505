/*
 * Holds the title text view and image view of one card.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class CardViews {
    public TextView titleView;
    public ImageView imageView;
}
