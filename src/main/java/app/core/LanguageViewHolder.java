/*
 * View holder for one PreferenceAdapter row: it looks up the row's name text and selection icon by
 * id, and routes focus changes on the whole row to a FocusDispatcher given this holder and the
 * adapter.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

public final class LanguageViewHolder extends BaseViewHolder {

    public final TextView nameView;
    public final ImageView checkIcon;
    public final PreferenceAdapter owner;

    public LanguageViewHolder(PreferenceAdapter preferenceAdapter, View view) {
        super(view);
        this.owner = preferenceAdapter;
        this.nameView = (TextView) view.findViewById(R.id.language_name_tv);
        this.checkIcon = (ImageView) view.findViewById(R.id.selected_img);
        view.setOnFocusChangeListener(new FocusDispatcher(9, this, preferenceAdapter));
    }
}
