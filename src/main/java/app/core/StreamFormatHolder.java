package app.core;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one row of the stream-format picker: its radio row, its label and its marker icon.
 */
public final class StreamFormatHolder {
    public RelativeLayout radioLayout;
    public TextView label;
    public ImageView icon;
}
