/*
 * Binds one language row view: it caches the name label and the selection icon, and hooks the
 * row's focus changes to the adapter.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

public final class LanguageViewHolder2 extends BaseViewHolder {

    public final TextView nameView;
    public final ImageView selectedIcon;
    public final PreferenceAdapter adapter;

    public LanguageViewHolder2(PreferenceAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.nameView = (TextView) view.findViewById(R.id.language_name_tv);
        this.selectedIcon = (ImageView) view.findViewById(R.id.selected_img);
        // FocusDispatcher mode 17 receives both this holder and the adapter, so a focus change on
        // the row reaches the adapter together with its holder.
        view.setOnFocusChangeListener(new FocusDispatcher(17, this, adapter));
    }
}
