/*
 * Adapter for SettingActivity's grid: one cell per entry in iconIds, showing labels[i] and
 * iconIds[i]. The arrays are read at the same index, so labels must be at least as long as
 * iconIds. Every getView call inflates a new cell, choosing the TV or normal layout by
 * AppConfig.isTv, and never reuses the recycled view.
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


public final class StyleGridAdapter extends BaseAdapter {
    /**
     * Static, so each new adapter overwrites it and all instances use the inflater of the last
     * activity that built one.
     */
    public static LayoutInflater inflater = null;
    public final SettingActivity activity;
    public final int[] iconIds;
    public final String[] labels;

    public StyleGridAdapter(SettingActivity activity, int[] iconIds, String[] labels) {
        this.activity = activity;
        this.iconIds = iconIds;
        this.labels = labels;
        inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return this.iconIds.length;
    }

    @Override
    public Object getItem(int i) {
        // Items are identified by position alone: getItem returns the boxed index and getItemId
        // the same number.
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View inflate = null;
        try {
            // AppConfig.isTv selects the TV layout.
            if (AppConfig.isTv) {
                inflate = inflater.inflate(R.layout.styles_grid_tv, null);
            } else {
                inflate = inflater.inflate(R.layout.styles_grid, null);
            }
            TextView textView = (TextView) inflate.findViewById(R.id.name_tv);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.icons_iv);
            textView.setText(this.labels[i]);
            try {
                imageView.setImageResource(iconIds[i]);
                // The cell whose label equals R.string.live gets white text (-1 is 0xFFFFFFFF);
                // every other cell gets black (-16777216 is 0xFF000000).
                if (this.labels[i].equals(this.activity.getResources().getString(R.string.live))) {
                    textView.setTextColor(-1);
                } else {
                    textView.setTextColor(-16777216);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return inflate;
        }

        return inflate;
    }
}
