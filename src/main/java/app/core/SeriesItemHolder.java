/*
 * Plain holder grouping a poster image, a logo image and a title text view.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class SeriesItemHolder {
    public ImageView poster;
    public ImageView logo;
    public TextView title;

    public SeriesItemHolder() {
    }
}
