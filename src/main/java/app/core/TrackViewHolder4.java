/*
 * Holds one row's title text and two icons, found once by id in the row view, and routes taps on
 * the whole row to a ClickHandler3 built with 19, this holder and the owning SubtitleStyleAdapter.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

public final class TrackViewHolder4 extends BaseViewHolder {
    public final ImageView activeIcon;
    public final SubtitleStyleAdapter adapter;
    public final TextView titleView;
    public final ImageView trackIcon;

    public TrackViewHolder4(SubtitleStyleAdapter subtitleStyleAdapter, View view) {
        super(view);
        this.adapter = subtitleStyleAdapter;
        this.titleView = (TextView) view.findViewById(R.id.txtTitle);
        this.trackIcon = (ImageView) view.findViewById(R.id.sel_track_iv);
        this.activeIcon = (ImageView) view.findViewById(R.id.active_icon);
        view.setOnClickListener(new ClickHandler3(19, this, subtitleStyleAdapter));
    }
}
