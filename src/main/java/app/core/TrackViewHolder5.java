package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

/**
 * Audio track row of the track menu. Clicks on the whole row go to ClickHandler3 with selector 14.
 */
public final class TrackViewHolder5 extends BaseViewHolder {
    public final TextView title;
    public final ImageView selectIcon;
    public final ImageView activeIcon;
    public final TrackMenuAdapter adapter;

    public TrackViewHolder5(TrackMenuAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.title = (TextView) view.findViewById(R.id.txtTitle);
        this.selectIcon = (ImageView) view.findViewById(R.id.sel_track_iv);
        this.activeIcon = (ImageView) view.findViewById(R.id.active_icon);
        view.setOnClickListener(new ClickHandler3(14, this, adapter));
    }
}
