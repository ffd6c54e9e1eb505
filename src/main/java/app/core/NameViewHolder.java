/*
 * Row holder that finds the name text and selection image in the inflated row and sets a
 * FocusDispatcher, built with code 18, this holder and the owning adapter, as the row's
 * focus-change listener.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

public final class NameViewHolder extends BaseViewHolder {
    public final TextView nameView;
    public final ImageView selectionIcon;
    public final PreferenceAdapter owner;

    public NameViewHolder(PreferenceAdapter adapter, View itemView) {
        super(itemView);
        this.owner = adapter;
        nameView = itemView.findViewById(R.id.name_tv);
        selectionIcon = itemView.findViewById(R.id.selected_img);
        itemView.setOnFocusChangeListener(new FocusDispatcher(18, this, adapter));
    }
}
