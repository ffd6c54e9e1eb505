/*
 * Shows a fixed string array: getView inflates a new row on every call, choosing the TV or phone
 * grid layout by AppConfig.isTv, sets the row's name to the string at that position and hides its
 * icon. getItem gives the string itself and getItemId the position.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvorio.modernz.R;

/**
 * A list of plain text rows, e.g. the actions of the network settings page.
 */
public final class TextListAdapter extends BaseAdapter {
    public final HostActivity activity;
    public final String[] items;
    public final LayoutInflater inflater;

    public TextListAdapter(HostActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return this.items.length;
    }

    @Override
    public Object getItem(int position) {
        return this.items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = this.inflater.inflate(AppConfig.isTv ? R.layout.styles_grid_tv : R.layout.styles_grid, null);
        ((TextView) rowView.findViewById(R.id.name_tv)).setText(this.items[position]);
        View icon = rowView.findViewById(R.id.icons_iv);
        // The icon is hidden only when the chosen layout has that view, since findViewById gives
        // null otherwise.
        if (icon != null) {
            icon.setVisibility(View.GONE);
        }
        return rowView;
    }
}
