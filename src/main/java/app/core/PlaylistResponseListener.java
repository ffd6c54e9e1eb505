package app.core;

import com.jalvorio.modernz.m3u_multiscreen;

import org.json.JSONArray;

import java.util.HashMap;

/**
 * Answers the multiscreen's player API requests. Kind 0 takes the get_live_categories reply: each
 * category is filed (Category2.categoriesById, ContentStore.channels and channelNames) and the
 * live streams are requested next. Any other kind takes the get_live_streams reply: each stream
 * joins its category, then ActionTask 20 builds the category and channel lists.
 */
public final class PlaylistResponseListener implements ResponseCallback {
    public final m3u_multiscreen activity;
    public final boolean isRefresh;
    public final int kind;

    public PlaylistResponseListener(m3u_multiscreen activity, boolean isRefresh, int kind) {
        this.activity = activity;
        this.isRefresh = isRefresh;
        this.kind = kind;
    }

    @Override
    public void onResponse(String response) {
        m3u_multiscreen activity = this.activity;
        switch (this.kind) {
            case 0:
                try {
                    JSONArray categories = new JSONArray(response);
                    for (int i = 0; i < categories.length(); i++) {
                        Category2 category = Category2.fromJson(categories.getJSONObject(i));
                        ContentStore.channels.add(category);
                        ContentStore.channelNames.add(category.name);
                    }
                    activity.channelHeaders = new HashMap();
                    activity.channelHeaders.put("username", AppConstants.username);
                    activity.channelHeaders.put("password", AppConstants.password);
                    activity.channelHeaders.put("action", "get_live_streams");
                    m3u_multiscreen.reloadPlaylist(activity, this.isRefresh);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    JSONArray streams = new JSONArray(response);
                    for (int i = 0; i < streams.length(); i++) {
                        LiveStream.addStreamToCategory(streams.getJSONObject(i));
                    }
                    new ActionTask(20, activity).execute(new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
