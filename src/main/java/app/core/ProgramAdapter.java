package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvorio.modernz.EPGOfWeekMobileActivity;
import com.jalvorio.modernz.R;

/**
 * The programmes of the day shown on the week EPG screen: one row per EpgEntry of itemPage, with
 * its start and stop time and its name. The screen swaps itemPage when another day is loaded.
 * The portal's selected item (1-based, the programme on air) is shown in bold.
 */
public final class ProgramAdapter extends BaseAdapter {
    public final Context context;
    public final EPGOfWeekMobileActivity activity;
    public ItemPageList itemPage;

    public ProgramAdapter(Context context, EPGOfWeekMobileActivity activity, ItemPageList itemPage) {
        this.context = context;
        this.activity = activity;
        this.itemPage = itemPage;
    }

    @Override
    public int getCount() {
        return itemPage == null ? 0 : itemPage.items.size();
    }

    @Override
    public Object getItem(int position) {
        return itemPage.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.short_epg_pro_layout, parent, false);
        }
        EpgEntry entry = (EpgEntry) getItem(position);
        TextView time = view.findViewById(R.id.prog_time);
        TextView name = view.findViewById(R.id.prog_name);
        time.setText(entry.startText + " - " + entry.stopText);
        name.setText(entry.name);
        name.setTypeface(null, itemPage.selectedItem == position + 1 ? Typeface.BOLD : Typeface.NORMAL);
        return view;
    }
}
