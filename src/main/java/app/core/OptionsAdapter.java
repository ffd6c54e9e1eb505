package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One text-row adapter for several lists. The caller hands in the row layout; kind says what the
 * items are and how a row reads:
 * 0 top movies of an actor (StringPair: title and release date),
 * 1 catch-up channels (ChannelItem),
 * 3 live channels of the mobile player (LiveStream: number and name),
 * 4 plain option strings of a popup menu,
 * 5 category names as they stand.
 */
public final class OptionsAdapter extends ArrayAdapter {
    public final Context context;
    public final int layoutId;
    public final List items;
    public final int kind;

    public OptionsAdapter(Context context, int layoutId, List items, int kind) {
        super(context, layoutId, items);
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
        this.kind = kind;
    }

    /**
     * Category list: the layout comes last and the kind is always 5.
     */
    public OptionsAdapter(Context context, List categories, int layoutId) {
        this(context, layoutId, categories, 5);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(this.context).inflate(this.layoutId, parent, false);
        TextView label = (TextView) view.findViewById(android.R.id.text1);
        Object item = this.items.get(position);
        String text;
        switch (this.kind) {
            case 0: {
                StringPair movie = (StringPair) item;
                // A missing release date leaves only the title.
                text = movie.second == null || movie.second.isEmpty() ? "" + movie.first : movie.first + " (" + movie.second + ")";
                break;
            }
            case 1:
                text = "" + ((ChannelItem) item).name;
                break;
            case 3: {
                LiveStream stream = (LiveStream) item;
                text = stream.num == null || stream.num.isEmpty() ? "" + stream.name : stream.num + "  " + stream.name;
                break;
            }
            default:
                text = String.valueOf(item);
                break;
        }
        label.setText(text);
        return view;
    }
}
