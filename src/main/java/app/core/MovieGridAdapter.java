package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvorio.modernz.R;

import java.util.List;

/**
 * Poster grid of the M3U movies (mode 0) and series (mode 1) screens. It reads the screen's
 * list directly, so the screen changes that list and then calls notifyDataSetChanged. Each cell
 * shows the entry's name and, where the cell has a poster view, its logo.
 */
public final class MovieGridAdapter extends BaseAdapter {
    public final Context context;
    public final int layoutId;
    public final List items;
    public final int mode;

    public MovieGridAdapter(Context context, int layoutId, List items, int mode) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        ChannelItem2 item = (ChannelItem2) items.get(position);
        View name = cell.findViewById(android.R.id.text1);
        if (name instanceof TextView) {
            ((TextView) name).setText(item.name);
        }
        View poster = cell.findViewById(R.id.poster);
        if (poster instanceof ImageView && item.logo != null && !item.logo.isEmpty()) {
            Glide.with(context).load(item.logo).into((ImageView) poster);
        } else if (poster instanceof ImageView) {
            Glide.with(context).load(null).into((ImageView) poster);
            ((ImageView) poster).setImageDrawable(null);
        }
        return cell;
    }
}
