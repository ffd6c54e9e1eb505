package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

import java.util.Vector;

/**
 * The portal lists of Settings → Portals: one row per saved entry, its name beside a dot that is
 * green for the active entry and red otherwise. mode gives the entry type: 0 direct codes
 * (MovieRecord), 1 Xtream portals (StreamItem), 2 M3U playlists (ListItemData, the active one is
 * the name stored in Server_Activated_Playlist_Pref), 3 uploaded playlists (PlaylistItem),
 * 4 Stalker portals (PortalEntry).
 */
public final class ListItemAdapter extends BaseAdapter {
    public final Context context;
    public final Vector items;
    public final int mode;
    public final LayoutInflater inflater;

    public ListItemAdapter(Context context, Vector items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = this.inflater.inflate(AppConfig.isTv ? R.layout.pcn_styles_layout_tv : R.layout.pcn_styles_layout, null);
        Object item = this.items.get(position);
        String name;
        boolean active;
        switch (this.mode) {
            case 0:
                name = ((MovieRecord) item).title;
                active = ((MovieRecord) item).favorite;
                break;
            case 1:
                name = ((StreamItem) item).name;
                active = ((StreamItem) item).visible;
                break;
            case 2:
                name = ((ListItemData) item).title;
                active = name != null && name.equals(this.context.getSharedPreferences("Server_Activated_Playlist_Pref", 0)
                        .getString("Server_Activated_Playlist_Pref_Name", ""));
                break;
            case 3:
                name = ((PlaylistItem) item).name;
                active = ((PlaylistItem) item).active;
                break;
            default:
                name = ((PortalEntry) item).name;
                active = ((PortalEntry) item).active;
                break;
        }
        ((TextView) row.findViewById(R.id.pcn_tv)).setText(name);
        ImageView dot = (ImageView) row.findViewById(R.id.premium_circle_image);
        ImageLoader.with(this.context).load(active ? R.drawable.green_circle : R.drawable.red_circle).into(dot);
        return row;
    }
}
