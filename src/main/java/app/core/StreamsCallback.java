package app.core;

import com.jalvorio.modernz.RadioPlayerActivity;

// answers the radio screen's get_live_streams request: the JSON array goes to a ChannelLoadTask,
// which fills the live channel list off the main thread and then shows it
public final class StreamsCallback implements ResponseCallback, ErrorListener2 {
    public final RadioPlayerActivity activity;

    public StreamsCallback(RadioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String json) {
        try {
            new ChannelLoadTask(this.activity, 1).execute(new String[]{json});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
