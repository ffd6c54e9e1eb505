/*
 * Holds one row of a recall history list. It looks up the channel name, icon, EPG text and
 * progress bar views once, and it attaches the row's key, focus, click and long-press listeners.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvorio.modernz.R;

public final class HistoryChannelViewHolder extends BaseViewHolder {

    public final TextView channelNameView;
    public final ImageView channelIconView;
    public final TextView epgView;
    public final SeekBar progressBar;
    public final RecallListAdapter adapter;

    public HistoryChannelViewHolder(final RecallListAdapter recallListAdapter, final View view) {
        super(view);
        this.adapter = recallListAdapter;
        // Each id must exist in the row layout; findViewById returns null for a missing one,
        // leaving that field null.
        this.channelNameView = (TextView) view.findViewById(R.id.hist_channel_name);
        this.channelIconView = (ImageView) view.findViewById(R.id.hist_channel_icon);
        this.epgView = (TextView) view.findViewById(R.id.hist_channel_epg);
        this.progressBar = (SeekBar) view.findViewById(R.id.progressBar);
        // Each listener gets a numeric selector and this holder; all of them except the long-press
        // listener also receive the adapter.
        view.setOnKeyListener(new KeyListener(1, this, recallListAdapter));
        view.setOnFocusChangeListener(new FocusDispatcher(2, this, recallListAdapter));
        view.setOnClickListener(new ClickHandler3(4, this, recallListAdapter));
        view.setOnLongClickListener(new LongPressListener2(0, this));
    }
}
