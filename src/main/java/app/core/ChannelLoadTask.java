/*
 * Loads channel data off the main thread and then shows it in the player activity's channel list.
 * The integer mode picks the work: mode 0 passes the shared PortalSession values and the
 * activity's adapter and lists to PortalHelper.showWearInfo, and any other mode parses a JSON
 * array of channels. doInBackground runs loadInBackground on the worker thread, then onPostExecute
 * runs updateUi on the main thread. Results pass between the two through pendingChannels and
 * pendingHistory, not through the return value, which is an empty string in both modes.
 */
package app.core;

import android.os.AsyncTask;
import android.view.View;

import com.jalvorio.modernz.RadioPlayerActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public final class ChannelLoadTask extends AsyncTask {
    public final int mode;
    public final RadioPlayerActivity activity;
    /**
     * Filled on the worker thread and read on the main thread only after doInBackground has
     * returned; an AsyncTask runs once, so this holds only the current run's channels.
     */
    private final ArrayList<RadioChannel> pendingChannels = new ArrayList<RadioChannel>();
    /**
     * Set only when the whole array parsed without an exception; if parsing stops partway, the
     * channels read so far are still shown, but none are copied into the search history.
     */
    private boolean pendingHistory;

    public ChannelLoadTask(final RadioPlayerActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Each mode catches and prints every exception, so a failure here never stops updateUi from
     * running; it only leaves the pending fields as far as they got.
     */
    public final void loadInBackground(final String... params) {
        final RadioPlayerActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                try {
                    PortalHelper.showWearInfo(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, activity,
                            activity.stalkerAdapter, activity.stalkerList, activity.channelList);
                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
            } break;

            // params[0] holds the channel list as a JSON array
            default: {
                try {
                    // A missing params[0] or malformed JSON throws here and is caught below,
                    // leaving pendingChannels empty and pendingHistory false.
                    final JSONArray jsonArray = new JSONArray(params[0]);
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        final JSONObject jsonObject = jsonArray.getJSONObject(i);
                        final RadioChannel channel = RadioChannel.fromJson(jsonObject);
                        if (channel != null) {
                            // Entries for which fromJson returns null are skipped. New channels
                            // are appended to the existing list on the main thread, which is
                            // not cleared first.
                            this.pendingChannels.add(channel);
                        }
                    }
                    // On the main thread, all of liveChannels is copied into the search history,
                    // including entries from earlier loads.
                    this.pendingHistory = true;
                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public final void updateUi() {
        final RadioPlayerActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                try {
                    activity.channelList.setVisibility(View.VISIBLE);
                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
            } break;

        default: {
            try {
                activity.liveList.addAll(this.pendingChannels);
                if (this.pendingHistory) {
                    ContentStore.searchHistory.addAll(activity.liveList);
                }
                // A new adapter is built over liveList on each run and stored on the activity as
                // liveAdapter, and the list is then moved to its first row and focused.
                final MultiTypeListAdapter adapter = activity.liveAdapter = new MultiTypeListAdapter(activity.liveList, activity, 0);
                activity.channelList.setAdapter(adapter);
                activity.channelList.setSelection(0);
                activity.channelList.requestFocus();
                activity.channelList.setVisibility(View.VISIBLE);
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
        }
    }

    @Override
    public final Object doInBackground(final Object[] params) {
        switch (this.mode) {
            case 0:
                this.loadInBackground((String[]) params);
                return "";
            default:
                this.loadInBackground((String[]) params);
                return "";
        }
    }

    @Override
    public final void onPostExecute(final Object result) {
        // result is the empty string from doInBackground and is not used; the loaded data is
        // already in the fields that updateUi reads.
        switch (this.mode) {
            case 0: {
                final String s = (String) result;
                this.updateUi();
            } break;

        default: {
            final String s = (String) result;
            this.updateUi();
        }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                break;
            default:
        super.onPreExecute();
        }
    }
}
