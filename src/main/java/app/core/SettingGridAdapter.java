/*
 * Grid adapter for the settings screen that pairs each label with the icon at the same index,
 * inflating a TV or standard cell layout depending on AppConfig.isTv.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

public final class SettingGridAdapter extends BaseAdapter {
    /**
     * Static, so each new adapter replaces the inflater that every instance uses.
     */
    public static LayoutInflater inflater;
    public final String[] labels;
    /**
     * Indexed in parallel with labels; it must hold at least labels.length entries or getView
     * throws ArrayIndexOutOfBoundsException.
     */
    public final int[] icons;

    public SettingGridAdapter(SettingActivity mainActivity, int[] imageId, String[] prgmNameList) {
        icons = imageId;
        labels = prgmNameList;
        inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView;
        // A new cell is inflated on every call and convertView is never reused.
        if (AppConfig.isTv) {
            rowView = inflater.inflate(R.layout.setting_grid_tv, null);
        } else {
            rowView = inflater.inflate(R.layout.setting_grid, null);
        }

        TextView textView = (TextView) rowView.findViewById(R.id.textViewsetting);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.imageViewsetting);

        textView.setText(labels[position]);
        imageView.setImageResource(icons[position]);

        return rowView;
    }
}
