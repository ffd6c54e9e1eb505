package app.core;

import android.view.ViewGroup;

/**
 * A presenter: makes the view for an item (onCreateViewHolder), fills it with an item
 * (onBindViewHolder, which subclasses may override directly or through bindViewHolder) and clears
 * it when the view is reused (onUnbindViewHolder).
 */
public abstract class ColorState {

    public abstract ViewHolder onCreateViewHolder(ViewGroup parent);

    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        bindViewHolder(viewHolder, item);
    }

    public void bindViewHolder(ViewHolder viewHolder, Object item) {
    }

    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
