/*
 * Supplies a grid adapter that shows each element of a list as text in a newly inflated episode
 * row. The layout inflater comes from the activity passed to the constructor and is kept in a
 * static field, so every instance uses whichever inflater the most recent construction set.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvorio.modernz.MoviesNewVivaDetailActivity;
import com.jalvorio.modernz.R;

import java.util.ArrayList;

public final class EpisodesAdapter extends BaseAdapter {
    public static LayoutInflater inflater;
    public final ArrayList items;

    public EpisodesAdapter(MoviesNewVivaDetailActivity moviesNewVivaDetailActivity, ArrayList arrayList) {
        this.items = arrayList;
        inflater = (LayoutInflater) moviesNewVivaDetailActivity.getSystemService("layout_inflater");
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        // Returns the boxed position rather than the list element, so callers needing the text
        // must read items directly.
        return Integer.valueOf(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // The view argument is not consulted, so a new row is inflated on each call. Elements must
        // be CharSequence, such as String, or the cast throws ClassCastException.
        View inflate = inflater.inflate(R.layout.episodes_grid_items2, (ViewGroup) null);
        ((TextView) inflate.findViewById(R.id.episode_tv)).setText((CharSequence) this.items.get(i));
        return inflate;
    }
}
