/*
 * Supplies one row per entry of labels to a list: getCount is the array length, getItem and
 * getItemId both return the position itself, and getView inflates a new row on each call, puts the
 * label in its name text and hides the icon view when the layout has one.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

/**
 * Rows of the settings screen's portals list (QR code, portal, Xtream, playlists, direct code,
 * change id, network): one label per row, no icon.
 */
public final class PortalListAdapter extends BaseAdapter {
    public final SettingActivity activity;
    public final String[] labels;
    public final LayoutInflater inflater;

    public PortalListAdapter(SettingActivity activity, String[] labels) {
        this.activity = activity;
        this.labels = labels;
        this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return this.labels.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the position, not the label, so a caller gets back the same int it passed
        // and reads labels itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call inflates a fresh row; the TV layout is picked
        // when AppConfig.isTv is set.
        View rowView = this.inflater.inflate(AppConfig.isTv ? R.layout.styles_grid_tv : R.layout.styles_grid, null);
        TextView tv = (TextView) rowView.findViewById(R.id.name_tv);
        tv.setText(this.labels[position]);
        View icon = rowView.findViewById(R.id.icons_iv);
        // Hidden only when the chosen layout contains icons_iv; a layout without it is left as it
        // is.
        if (icon != null) {
            icon.setVisibility(View.GONE);
        }
        return rowView;
    }
}
