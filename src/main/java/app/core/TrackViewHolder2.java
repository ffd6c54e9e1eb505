/*
 * Binds one track-menu row. The title text and the two icon views are looked up once, when the
 * holder is created, and a click anywhere on the row goes to a ClickHandler3 of kind 17 that is
 * given this holder and the owning adapter.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

public final class TrackViewHolder2 extends BaseViewHolder {
    public final TextView title;
    public final ImageView selectIcon;
    public final ImageView activeIcon;
    public final TrackMenuAdapter adapter;

    public TrackViewHolder2(TrackMenuAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        this.title = (TextView) view.findViewById(R.id.txtTitle);
        this.selectIcon = (ImageView) view.findViewById(R.id.sel_track_iv);
        this.activeIcon = (ImageView) view.findViewById(R.id.active_icon);

        view.setOnClickListener(new ClickHandler3(17, this, adapter));
    }
}
