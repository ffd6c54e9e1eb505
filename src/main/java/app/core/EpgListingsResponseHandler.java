/*
 * Turns a JSON response holding an "epg_listings" array into EpgEntry2 items on the activity. It
 * then builds the day list from EpgEntry2's static knownDates, selects the day equal to
 * nowPlayingDate and shows only the programs whose dateKey matches it. It writes several activity
 * fields and views directly, so it must run on the UI thread. A 301, 302 or 303 error re-requests
 * the Location URL, at most once while firstRun is set.
 */
package app.core;

import android.util.Log;

import com.jalvorio.modernz.EpgListingsActivity;

import java.util.Collections;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EpgListingsResponseHandler implements ResponseCallback, ErrorListener2 {
    public final EpgListingsActivity activity;

    public EpgListingsResponseHandler(EpgListingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        EpgListingsActivity activity = this.activity;
        try {
            JSONArray listings = new JSONObject(response).getJSONArray("epg_listings");
            // An empty array keeps the previous listItems; only a non-empty one replaces them.
            if (listings.length() > 0) {
                activity.listItems.clear();
                for (int i = 0; i < listings.length(); i++) {
                    activity.listItems.add(EpgEntry2.fromJson(
                            listings.getJSONObject(i),
                            activity.longDateFormat,
                            activity.apiDateFormat,
                            activity.dateTimeFormat,
                            activity.hourMinuteFormat));
                }
            }
            Vector dateKeys = EpgEntry2.knownDates;
            // dateKeys is static on EpgEntry2, so this sorts the shared list in place, by the
            // dates the keys name (in longDateFormat).
            Collections.sort(dateKeys, new TrackComparator(1, activity.longDateFormat));
            ItemListAdapter multiTypeArrayAdapter =
                    new ItemListAdapter(dateKeys, activity, 9);
            activity.dayList.setAdapter(multiTypeArrayAdapter);
            activity.programName = EpgEntry2.nowPlayingDate;
            // Stays 0 when no key equals nowPlayingDate; when several match, the loop keeps going
            // and the last match wins, since only an exception breaks out.
            int selectedIndex = 0;
            for (int i = 0; i < EpgEntry2.knownDates.size(); i++) {
                try {
                    if (EpgEntry2.knownDates.get(i).equals(EpgEntry2.nowPlayingDate)) {
                        try {
                            activity.dayList.requestFocus();
                            activity.dayList.setSelection(i);
                            selectedIndex = i;
                        } catch (Exception e) {
                            e.printStackTrace();
                            selectedIndex = i;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            try {
                // Places the selected row near mid-height: with a 700 px list it sits 315 px from
                // the top. Before layout the height is 0, which gives an offset of -35.
                activity.dayList.setSelectionFromTop(selectedIndex, activity.dayList.getHeight() / 2 - 35);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // days is rebuilt on each response, keeping only entries whose dateKey is non-empty
            // and equal to nowPlayingDate.
            Vector vector = activity.days;
            vector.clear();
            for (int i = 0; i < activity.listItems.size(); i++) {
                try {
                    if (((EpgEntry2) activity.listItems.get(i)).dateKey != null
                            && !((EpgEntry2) activity.listItems.get(i)).dateKey.isEmpty()
                            && ((EpgEntry2) activity.listItems.get(i)).dateKey.equals(EpgEntry2.nowPlayingDate)) {
                        vector.add(activity.listItems.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning here skips the adapter binding below, so the program list keeps
                    // its old adapter.
                    return;
                }
            }
            ProgramListAdapter programAdapter = new ProgramListAdapter(vector, activity);
            activity.adapter = programAdapter;
            activity.programList.setAdapter(programAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onVolleyError(LoadException2 volleyError) {
        EpgListingsActivity activity = this.activity;
        Log.d("mylog", "Volley error : " + volleyError.toString());
        NetworkResponse networkResponse = volleyError.reason;
        // Only redirects are acted on; every other error is just logged.
        if (networkResponse != null && (301 == networkResponse.statusCode
                || 302 == networkResponse.statusCode
                || 303 == networkResponse.statusCode)) {
            String location = (String) networkResponse.headers.get("Location");
            Log.d("EpgListingsActivity", "Location: " + location);
            try {
                // firstRun limits this to one retry; it is cleared only after requestEpgData
                // returns, so a throw leaves it set for the next redirect.
                if (activity.firstRun) {
                    EpgListingsActivity.requestEpgData(activity, location);
                    activity.firstRun = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
