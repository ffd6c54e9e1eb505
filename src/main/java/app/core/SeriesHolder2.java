package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One row of the settings icon menu: its icon and title. Focus swaps the icon and title colour
 * ({@link FocusDispatcher} kind 5) and a click selects the row ({@link ClickHandler3} action 7).
 */
public final class SeriesHolder2 extends BaseViewHolder {
    public final IconMenuAdapter owner;
    public final IconMenuAdapter adapter;
    public final ImageView iconView;
    public final TextView titleView;

    public SeriesHolder2(IconMenuAdapter owner, View view) {
        super(view);
        this.owner = owner;
        this.adapter = owner;
        // menu_settings_adapter holds only the title view; a row layout with an icon supplies one.
        this.iconView = view instanceof ImageView ? (ImageView) view : null;
        this.titleView = view.findViewById(android.R.id.text1);
        view.setOnFocusChangeListener(new FocusDispatcher(5, this, owner));
        view.setOnClickListener(new ClickHandler3(7, this, owner));
    }
}
