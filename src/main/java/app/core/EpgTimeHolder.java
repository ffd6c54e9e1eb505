package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

/**
 * A row of the EPG time list (PreferenceAdapter type 3): the time text (nameText, also nameView)
 * and its selected mark.
 */
public final class EpgTimeHolder extends BaseViewHolder {

    public final TextView nameText;
    public final TextView nameView;
    public final ImageView selectedImage;
    public final PreferenceAdapter owner;

    public EpgTimeHolder(PreferenceAdapter preferenceAdapter, View view) {
        super(view);
        this.owner = preferenceAdapter;
        this.nameText = (TextView) view.findViewById(R.id.name_tv);
        this.nameView = this.nameText;
        this.selectedImage = (ImageView) view.findViewById(R.id.selected_img);
        view.setOnFocusChangeListener(new FocusDispatcher(12, this, preferenceAdapter));
    }
}
