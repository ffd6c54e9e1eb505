package app.core;

import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.polyak.iconswitch.IconSwitch;

/**
 * A row of the quick utilities list (PreferenceAdapter type 4): the option text (utilityText, also
 * nameView) and its on/off switch.
 */
public final class QuickToggleHolder extends BaseViewHolder {

    public final TextView utilityText;
    public final TextView nameView;
    public final IconSwitch switchButton;
    public final PreferenceAdapter owner;

    public QuickToggleHolder(PreferenceAdapter preferenceAdapter, View view) {
        super(view);
        this.owner = preferenceAdapter;
        this.utilityText = (TextView) view.findViewById(R.id.utility_tv);
        this.nameView = this.utilityText;
        this.switchButton = (IconSwitch) view.findViewById(R.id.switch_button);
        view.setOnFocusChangeListener(new FocusDispatcher(13, this, preferenceAdapter));
    }
}
