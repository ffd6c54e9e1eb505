package app.core;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Portal (Stalker) loads made for the radio screen. Runs on a worker thread; the list's adapter is
 * told on the screen's UI thread.
 */
public final class PortalHelper {

    private PortalHelper() {
    }

    /**
     * Loads every page of the portal's radio channels into channels (and into
     * ChannelRegistry.mediaList, the full list the screen filters from), then refreshes the adapter
     * and selects the first row. A failed page ends the load with what was read so far.
     */
    public static void showWearInfo(String deviceCode, String host, String token, Activity activity,
            BaseAdapter adapter, Vector channels, AbsListView listView) {
        Vector loaded = new Vector();
        int page = 1;
        while (true) {
            Object js = DeviceInfo.call(deviceCode, host, token, "type=radio&action=get_ordered_list&fav=0&sortby=number&p=" + page);
            if (!(js instanceof JSONObject)) break;
            JSONArray data = ((JSONObject) js).optJSONArray("data");
            if (data == null || data.length() == 0) break;
            for (int i = 0; i < data.length(); i++) {
                JSONObject entry = data.optJSONObject(i);
                Channel channel = entry == null ? null : Channel.fromJsonBasic(entry);
                if (channel != null) loaded.add(channel);
            }
            if (loaded.size() >= ((JSONObject) js).optInt("total_items", 0)) break;
            page++;
        }
        activity.runOnUiThread(() -> {
            channels.clear();
            channels.addAll(loaded);
            ChannelRegistry.mediaList.clear();
            ChannelRegistry.mediaList.addAll(loaded);
            if (adapter != null) adapter.notifyDataSetChanged();
            if (listView != null && !loaded.isEmpty()) listView.setSelection(0);
        });
    }
}
