/*
 * Keeps the classic M3U player's counter and category labels in step with the selection. Each list
 * gets its own instance, and index picks which list that is.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalvorio.modernz.NsM3u.M3uClassicTvPlayerActivity;
import com.jalvorio.modernz.R;

/**
 * Selection on the classic M3U player's lists. Index 0 follows the channel list and updates the
 * "(position / count)" counter; any other index follows the category list and shows the selected
 * category's name in the category labels.
 */
public final class M3uItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final M3uClassicTvPlayerActivity activity;
    public final int index;

    public M3uItemSelectedListener(M3uClassicTvPlayerActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        M3uClassicTvPlayerActivity activity = this.activity;
        try {
            if (index == 0) {
                // Positions outside currentChannels, such as -1, are ignored, so the counter never
                // shows a row past the list.
                if (position < 0 || position >= activity.currentChannels.size()) {
                    return;
                }
                // Stored 1-based for display. Selecting position 0 with a channelCount of 25 shows
                // "(1 / 25)".
                activity.currentChannelPosition = position + 1;
                if (activity.channelsCountText != null) {
                    activity.channelsCountText.setText("(" + activity.currentChannelPosition + " / " + activity.channelCount + ")");
                }
                return;
            }
            // The label text comes from the selected row's cat_name view. A null view, or a row
            // without that view, leaves both labels unchanged.
            TextView name = view == null ? null : (TextView) view.findViewById(R.id.cat_name);
            if (name != null) {
                if (activity.categoryNameText != null) activity.categoryNameText.setText(name.getText().toString());
                if (activity.fullCategoryText != null) activity.fullCategoryText.setText(name.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
