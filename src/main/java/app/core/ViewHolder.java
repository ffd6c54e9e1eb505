package app.core;

import android.view.View;

/**
 * Holds the view a presenter (ColorState) made for one item; itemView is the same view.
 */
public class ViewHolder {

    public final View view;
    public final View itemView;

    public ViewHolder(View view) {
        this.view = view;
        this.itemView = view;
    }
}
