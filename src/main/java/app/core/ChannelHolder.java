/*
 * Holds the views of one channel row in a RecallListAdapter list, looking up the name, icon, EPG
 * text and progress SeekBar once by id. The constructor also attaches key, focus, click and
 * long-click listeners to the row. The first three listeners receive both this holder and the
 * adapter, and the long-click listener receives only the holder.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvorio.modernz.R;

public final class ChannelHolder extends BaseViewHolder {

    public final RecallListAdapter owner;
    public final TextView channelName;
    public final ImageView channelIcon;
    public final TextView channelEpg;
    public final SeekBar seekBar;

    public ChannelHolder(RecallListAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.channelName = itemView.findViewById(R.id.hist_channel_name);
        this.channelIcon = itemView.findViewById(R.id.hist_channel_icon);
        this.channelEpg = itemView.findViewById(R.id.hist_channel_epg);
        this.seekBar = itemView.findViewById(R.id.progressBar);

        itemView.setOnKeyListener(new KeyListener(2, this, owner));
        itemView.setOnFocusChangeListener(new FocusDispatcher(3, this, owner));
        itemView.setOnClickListener(new ClickHandler3(5, this, owner));
        itemView.setOnLongClickListener(new LongPressListener2(1, this));
    }
}
