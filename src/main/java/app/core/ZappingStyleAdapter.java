/*
 * Lists zapping style names and marks the saved one. Each row shows an item's text with a green
 * circle if its position matches the style stored in ZappingPreferences, and a red circle
 * otherwise. The saved value is read again for every row, so a change shows on the next redraw.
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

public final class ZappingStyleAdapter extends BaseAdapter {
    /**
     * This field is static and replaced by each new adapter, so all instances share the inflater
     * of the last one built.
     */
    public static LayoutInflater inflater;
    public final String[] items;
    public int selectedStyle;
    public final Context context;

    public ZappingStyleAdapter(HostActivity activity, String[] items) {
        this.context = activity;
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
    }

    @Override
    public final int getCount() {
        return items.length;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the item string.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Context ctx = context;
        View view;
        if (AppConfig.isTv) {
            view = inflater.inflate(R.layout.pcn_styles_layout_tv, null);
        } else {
            view = inflater.inflate(R.layout.pcn_styles_layout, null);
        }
        try {
            ImageView imageView = view.findViewById(R.id.premium_circle_image);
            TextView textView = view.findViewById(R.id.pcn_tv);
            String playerZapping = ctx.getSharedPreferences("ZappingPreferences", Context.MODE_PRIVATE).getString("playerzapping", "nozapping");
            // "nozapping" maps to row 0 and "blackzapping" to row 1. Any other stored value leaves
            // selectedStyle at its previous value, which starts at 0.
            if (playerZapping.equals("nozapping")) {
                selectedStyle = 0;
            } else if (playerZapping.equals("blackzapping")) {
                selectedStyle = 1;
            }
            if (position == selectedStyle) {
                ImageLoader.with(ctx).load(R.drawable.green_circle).into(imageView);
            } else {
                ImageLoader.with(ctx).load(R.drawable.red_circle).into(imageView);
            }
            textView.setText(items[position]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
