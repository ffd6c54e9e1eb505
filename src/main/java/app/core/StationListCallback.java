/*
 * Parses a JSON array of stations into the activity's list and shows them. Each element is
 * converted from last to first; null results are skipped, and the rest are appended to the
 * activity's vector. A new adapter over the whole vector is then set on channelList. Any failure
 * is printed and leaves the list as it was.
 */
package app.core;

import com.jalvorio.modernz.RadioMobilePlayerActivity;

import org.json.JSONArray;

// fills the activity's station list from a JSON array response
public final class StationListCallback implements ResponseCallback, ErrorListener2 {
    public final RadioMobilePlayerActivity activity;

    public StationListCallback(RadioMobilePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            int count = jsonArray.length();
            // Walks from the last element to the first, so the vector receives stations in reverse
            // order.
            for (int counter = count - 1; counter >= 0; counter--) {
                RadioStation station = RadioStation.fromJson(jsonArray.getJSONObject(counter));
                if (station != null) this.activity.vector.add(station);
            }
            // The vector is not cleared first, so stations from an earlier response stay in front
            // of the new ones.
            ItemListAdapter fillStationList = new ItemListAdapter(this.activity.vector, this.activity, 11);
            this.activity.channelList.setAdapter(fillStationList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Error statuses are ignored, and the list stays unchanged.
     */
    @Override
    public void onStatus(LoadException2 err) {

    }
}
