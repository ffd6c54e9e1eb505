/*
 * View holder for one channel list item that looks up its views once, when it is built, from the
 * item layout. It keeps the name and number text views, the logo and its background, and the
 * favourite, catch-up and now-playing icons so binding code can update them directly.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

public final class ChannelViewHolder2
        extends BaseViewHolder {
    public final TextView nameView;
    public final TextView numberView;
    public final ImageView logoView;
    public final ImageView logoBackView;
    public final ImageView favIcon;
    public final ImageView catchupIcon;
    public final ImageView playingIcon;

    /**
     * An id missing from the inflated layout leaves that field null, so the layout must provide
     * all seven ids.
     */
    public ChannelViewHolder2(View itemView) {
        super(itemView);
        this.nameView = itemView.findViewById(R.id.chan_name);
        this.numberView = itemView.findViewById(R.id.chan_number);
        this.logoView = itemView.findViewById(R.id.chan_logo);
        this.logoBackView = itemView.findViewById(R.id.chan_logo_back);
        this.favIcon = itemView.findViewById(R.id.fav_icon);
        this.catchupIcon = itemView.findViewById(R.id.catchup_icon);
        this.playingIcon = itemView.findViewById(R.id.playing_ch_icon);
    }
}
