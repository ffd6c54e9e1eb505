/*
 * View holder for one SubtitleStyleAdapter row: it looks up the title text and two icons by id,
 * and sends clicks on the whole row to a ClickHandler3 given this holder and the adapter, so the
 * handler can reach both the row's views and the adapter.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

public final class TrackViewHolder3 extends BaseViewHolder {

    public final TextView titleView;
    public final ImageView selectedIcon;
    public final ImageView activeIcon;
    public final SubtitleStyleAdapter adapter;

    public TrackViewHolder3(SubtitleStyleAdapter selectionAdapter, View view) {
        super(view);
        this.adapter = selectionAdapter;
        this.titleView = (TextView) view.findViewById(R.id.txtTitle);
        this.selectedIcon = (ImageView) view.findViewById(R.id.sel_track_iv);
        this.activeIcon = (ImageView) view.findViewById(R.id.active_icon);
        view.setOnClickListener(new ClickHandler3(18, this, selectionAdapter));
    }
}
