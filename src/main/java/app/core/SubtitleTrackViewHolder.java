package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

/**
 * Subtitle track row of the track menu. Clicks on the whole row go to ClickHandler3 with selector 21.
 */
public final class SubtitleTrackViewHolder extends BaseViewHolder {
    public final TextView title;
    public final ImageView selectIcon;
    public final ImageView activeIcon;
    public final TrackMenuAdapter adapter;

    public SubtitleTrackViewHolder(TrackMenuAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.title = (TextView) view.findViewById(R.id.txtTitle);
        this.selectIcon = (ImageView) view.findViewById(R.id.sel_track_iv);
        this.activeIcon = (ImageView) view.findViewById(R.id.active_icon);
        view.setOnClickListener(new ClickHandler3(21, this, adapter));
    }
}
