package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

/**
 * A row of the app language list (PreferenceAdapter type 5): the language name and its selected
 * mark.
 */
public final class LanguageHolder extends BaseViewHolder {

    public final TextView nameView;
    public final ImageView checkIcon;
    public final PreferenceAdapter owner;

    public LanguageHolder(PreferenceAdapter preferenceAdapter, View view) {
        super(view);
        this.owner = preferenceAdapter;
        this.nameView = (TextView) view.findViewById(R.id.language_name_tv);
        this.checkIcon = (ImageView) view.findViewById(R.id.selected_img);
        view.setOnFocusChangeListener(new FocusDispatcher(14, this, preferenceAdapter));
    }
}
