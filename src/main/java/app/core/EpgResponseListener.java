package app.core;

import com.jalvorio.modernz.m3u_multiscreen;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of the multiscreen's get_short_epg request for one stream (kind 0): like
 * ShortEpgTask.loadShortEpgM3u, the first listing's title goes to the screen's channelId and its
 * times to the stream's progress; the channel list is then redrawn.
 */
public final class EpgResponseListener implements ResponseCallback {
    public final int kind;
    public final m3u_multiscreen screen;
    public final LiveStream stream;

    public EpgResponseListener(int kind, m3u_multiscreen screen, LiveStream stream) {
        this.kind = kind;
        this.screen = screen;
        this.stream = stream;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONArray listings = new JSONObject(response).getJSONArray("epg_listings");
            if (listings.length() == 0) {
                return;
            }
            EpgEvent event = EpgEvent.fromJson(listings.getJSONObject(0), screen.timeFormat);
            if (event != null) {
                screen.channelId = event.title;
                m3u_multiscreen.updateProgress(screen, event, stream);
            }
            if (screen.channelAdapter != null) {
                screen.channelAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
