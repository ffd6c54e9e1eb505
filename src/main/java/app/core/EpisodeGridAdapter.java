/*
 * BaseAdapter that shows episode labels as grid cells, one cell per String in items, each built
 * from "Episode No " and that string. On every getView call a fresh cell is inflated from a TV or
 * standard layout.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvorio.modernz.R;

import java.util.ArrayList;

public final class EpisodeGridAdapter extends BaseAdapter {
    /**
     * Static and replaced by each new adapter; built from the application context.
     */
    public static LayoutInflater inflater;
    public final ArrayList items;
    private final LayoutInflater rowInflater;

    public EpisodeGridAdapter(Context context, ArrayList arrayList) {
        this.items = arrayList;
        // rowInflater comes from the given context and builds the cells. The static inflater above
        // is only assigned here.
        this.rowInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        inflater = (LayoutInflater) context.getApplicationContext().getSystemService("layout_inflater");
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        // Returns the position itself, not the episode string; callers that need the label must
        // read items.
        return Integer.valueOf(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        if (AppConstants.isTv) {
            view2 = this.rowInflater.inflate(R.layout.sky_episodes_grid_items_tv, null);
        } else {
            view2 = this.rowInflater.inflate(R.layout.sky_episodes_grid_items, null);
        }
        TextView textView = (TextView) view2.findViewById(R.id.episode_tv);
        // Items are cast to String, so any other element type throws ClassCastException here.
        CommonHelpers.appendAndSetText(new StringBuilder("Episode No "), (String) this.items.get(i), textView);
        return view2;
    }
}
