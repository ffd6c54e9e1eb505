/*
 * Fills each programme row from one of two entry types. EpgEntry2 supplies start, end, title,
 * description and its own nowPlaying flag. EpgEntry supplies startText, stopText, name and descr,
 * and counts as on air only at selectedPosition. The four strings go to four text views, any of
 * which the inflated layout may lack. The title is set to bold or normal on every call, so a
 * recycled row does not keep an old style.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalvorio.modernz.R;

import java.util.Vector;

/**
 * The programme rows of a channel's listings: start and end time, title and description. Rows
 * of the Xtream listings are EpgEntry2, rows of the portal's guide pages are EpgEntry. The
 * programme on air now is shown in bold.
 */
public final class ProgramListAdapter extends ArrayAdapter {
    public final Vector items;
    public final int selectedPosition;

    public ProgramListAdapter(Vector items, Context context) {
        // The default of -1 matches no position, so EpgEntry rows built this way are never bold.
        this(items, context, -1);
    }

    public ProgramListAdapter(Vector items, Context context, int selectedPosition) {
        // Passing items to the superclass makes getCount and getItem read the same Vector that
        // getView reads.
        super(context, R.layout.short_epg_pro_layout, items);
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // A recycled view keeps the layout it was inflated with; the TV or phone layout is
            // chosen only here.
            view = LayoutInflater.from(getContext()).inflate(AppConfig.isTv ? R.layout.short_epg_pro_layout_tv : R.layout.short_epg_pro_layout, parent, false);
        }
        Object item = items.get(position);
        String start;
        String end;
        String title;
        String description;
        boolean onAir;
        if (item instanceof EpgEntry2) {
            EpgEntry2 entry = (EpgEntry2) item;
            start = entry.startTime;
            end = entry.endTime;
            title = entry.title;
            description = entry.description;
            // Only a nowPlaying value of exactly 1 marks the row as on air.
            onAir = entry.nowPlaying == 1;
        } else {
            EpgEntry entry = (EpgEntry) item;
            start = entry.startText;
            end = entry.stopText;
            title = entry.name;
            description = entry.descr;
            onAir = position == selectedPosition;
        }
        setText(view, R.id.prog_time, start + " - " + end);
        setText(view, R.id.prog_start_time, start);
        setText(view, R.id.prog_name, title);
        setText(view, R.id.prog_desc, description);
        TextView name = view.findViewById(R.id.prog_name);
        if (name != null) {
            name.setTypeface(null, onAir ? Typeface.BOLD : Typeface.NORMAL);
        }
        return view;
    }

    private static void setText(View row, int id, String text) {
        TextView textView = row.findViewById(id);
        if (textView != null) {
            // A null text becomes empty, so a reused row does not keep the previous row's text.
            textView.setText(text == null ? "" : text);
        }
    }
}
