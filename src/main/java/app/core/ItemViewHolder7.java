/*
 * View holder for a PreferenceAdapter row. It looks up its name text and selected-state image
 * once, and routes the row's focus changes to a FocusDispatcher built with 16, itself and the
 * adapter.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

public final class ItemViewHolder7 extends BaseViewHolder {
    public final PreferenceAdapter adapter;
    public final TextView nameView;
    public final ImageView selectedView;

    public ItemViewHolder7(PreferenceAdapter preferenceAdapter, View view) {
        super(view);
        this.adapter = preferenceAdapter;
        this.nameView = (TextView) view.findViewById(R.id.name_tv);
        this.selectedView = (ImageView) view.findViewById(R.id.selected_img);
        view.setOnFocusChangeListener(new FocusDispatcher(16, this, preferenceAdapter));
    }
}
