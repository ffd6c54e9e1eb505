/*
 * Handles the response to a catch-up channel request. The JSON's "available_channels" object is
 * walked key by key, keeping only channels whose tv_archive is not "0". Each new category name is
 * recorded in ChannelRegistry.categories, and the parsed ChannelItem is appended to the activity's
 * items. The collected items are then added to ChannelRegistry.extraList, and the activity's
 * category and channel lists get fresh adapters. A failed request only shows a toast and logs the
 * error.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.CatchUpTvActivity;
import com.jalvorio.modernz.R;

import java.util.Iterator;
import java.util.Vector;

import org.json.JSONObject;

public final class CatchUpListener implements ResponseCallback, ErrorListener2 {

    public final CatchUpTvActivity activity;

    public CatchUpListener(CatchUpTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        JSONObject root;
        Iterator<String> channelKeys;
        try {
            // When the JSON is invalid or has no "available_channels", the loader is hidden and
            // an error is shown.
            root = new JSONObject(response).getJSONObject("available_channels");
            channelKeys = root.keys();
        } catch (Exception e) {
            e.printStackTrace();
            activity.findViewById(R.id.card_view_load).setVisibility(View.GONE);
            Toast.makeText(activity, "" + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        try {
            while (channelKeys.hasNext()) {
                String next = channelKeys.next();
                // Each channel is parsed in its own try, so one malformed entry is skipped without
                // losing the others.
                try {
                    JSONObject channelObject = root.getJSONObject(next);
                    if (!channelObject.getString("tv_archive").equals("0")) {
                        String category = channelObject.getString("category_name");
                        if (category != null) {
                            Vector categories = ChannelRegistry.categories;
                            // The contains check keeps each category name once in the shared
                            // vector, in first-seen order.
                            if (!categories.contains(category)) {
                                categories.add(category);
                            }
                        }
                        activity.items.add(ChannelItem.fromJson(channelObject));
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            Vector channelPool = activity.items;
            if (channelPool != null) {
                // extraList is shared, so appends are made while holding ChannelRegistry.lock.
                synchronized (ChannelRegistry.lock) {
                    ChannelRegistry.extraList.addAll(channelPool);
                }
            }
            try {
                activity.findViewById(R.id.card_view_load).setVisibility(View.GONE);
                activity.categoryList.setAdapter(new ItemListAdapter(activity, ChannelRegistry.buildCategoryList(), 1));
                // The adapter is stored in activity.loader as well as set on channelList, so the
                // activity keeps a reference to it.
                OptionsAdapter outcomeAdapter = activity.loader = new OptionsAdapter(activity, R.layout.text_catchup_channel_item, activity.items, 1);
                activity.channelList.setAdapter(outcomeAdapter);
            } catch (Exception e3) {
                // When building the lists fails, the loader is still hidden so the screen is not
                // left showing it.
                activity.findViewById(R.id.card_view_load).setVisibility(View.GONE);
                e3.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(LoadException2 error) {
        String message = "" + error.getLocalizedMessage();
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        Log.d("mylog", "Volley error : " + error.toString());
    }
}
