package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

/**
 * Entry of the track menu's left list. It has no click of its own: focusing it shows its panel
 * (SubtitleSettingsHolder.showPanel).
 */
public final class MenuItemViewHolder extends BaseViewHolder {
    public final TextView title;
    public final ImageView selectIcon;

    public MenuItemViewHolder(View view) {
        super(view);
        view.setFocusable(true);
        this.title = (TextView) view.findViewById(R.id.txtTitle);
        this.selectIcon = (ImageView) view.findViewById(R.id.sel_track_iv);
    }
}
