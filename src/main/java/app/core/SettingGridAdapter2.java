/*
 * Grid adapter for the settings screen. It pairs each image id with the label at the same index
 * and inflates a TV or standard row layout depending on AppConfig.isTv.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

public final class SettingGridAdapter2 extends BaseAdapter {
    public final SettingActivity activity;
    public final String[] labels;
    public final int[] imageIds;

    /**
     * Static, so every new adapter replaces the inflater shared by all instances.
     */
    public static LayoutInflater inflater = null;

    public SettingGridAdapter2(SettingActivity activity, int[] imageIds, String[] labels) {
        this.activity = activity;
        this.imageIds = imageIds;
        this.labels = labels;
        inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        // The count follows imageIds, so labels needs at least as many entries or getView throws.
        return this.imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * convertView is not reused; each call inflates a fresh row view.
     */
    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View rowView;
        if (AppConfig.isTv) {
            rowView = inflater.inflate(R.layout.edit_groups_grid_tv, null);
        } else {
            rowView = inflater.inflate(R.layout.edit_groups_grid, null);
        }
        TextView tv = (TextView) rowView.findViewById(R.id.name_tv);
        ImageView img = (ImageView) rowView.findViewById(R.id.icons_iv);
        tv.setText(this.labels[i]);
        ImageLoader.with(this.activity).load(this.imageIds[i]).into(img);
        // A label equal to the live string gets text color -1, which is opaque white. Every other
        // label gets -16777216, which is opaque black.
        tv.setTextColor(this.labels[i].equals(this.activity.getResources().getString(R.string.live)) ? -1 : -16777216);
        return rowView;
    }
}
