/*
 * Holds a channel row's name text and selection image, found by id in the row view, along with the
 * owning adapter. It hooks a FocusDispatcher, built from 11, this holder and the adapter, into the
 * row's focus changes.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

public final class ChannelViewHolder extends BaseViewHolder {
    public final PreferenceAdapter adapter;
    public final TextView nameText;
    public final ImageView selectedImage;

    public ChannelViewHolder(PreferenceAdapter preferenceAdapter, View view) {
        super(view);
        this.adapter = preferenceAdapter;
        this.nameText = (TextView) view.findViewById(R.id.name_tv);
        this.selectedImage = (ImageView) view.findViewById(R.id.selected_img);
        view.setOnFocusChangeListener(new FocusDispatcher(11, this, preferenceAdapter));
    }
}
