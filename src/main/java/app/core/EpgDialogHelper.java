package app.core;

import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * The programme-guide dialog of the Stalker live screen: while it shows, DelayedAction2 hands it
 * the channel whose EPG just arrived, and the list shows that channel's programmes.
 */
public final class EpgDialogHelper {
    public Dialog dialog;
    public ListView epgListView;
    public View loadingView;
    public View contentView;

    /** Lists the programmes of channel, one "start - end  title" row each. */
    public final void showEpg(Channel channel, Channel currentChannel, SimpleDateFormat timeFormat) {
        ArrayList<String> rows = new ArrayList<>();
        if (channel != null && channel.details != null) {
            for (Object item : channel.details.items) {
                EpgEntry entry = (EpgEntry) item;
                rows.add(entry.startText + " - " + entry.stopText + "  " + entry.name);
            }
        }
        epgListView.setAdapter(new ArrayAdapter<>(epgListView.getContext(), android.R.layout.simple_list_item_1, rows));
    }
}
