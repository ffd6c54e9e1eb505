/*
 * Handles taps in the EPG listings screen; mode 0 is for the date list and any other mode for the
 * program list. A date tap refills the activity's days list with the listItems entries whose
 * dateKey equals the chosen entry of EpgEntry2.knownDates, then redraws the program list. A
 * program tap with archive available builds a timeshift stream URL from AppConfig, the entry and
 * the activity, records the shown start time and duration, and calls openCatchupPlayer. Every
 * failure is printed and swallowed.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalvorio.modernz.EpgListingsActivity;
import com.jalvorio.modernz.R;

public final class EpgChannelClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final EpgListingsActivity activity;

    public EpgChannelClickListener(EpgListingsActivity activity2, int i) {
        this.mode = i;
        this.activity = activity2;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        int currentMode = this.mode;
        EpgListingsActivity epgActivity = this.activity;
        switch (currentMode) {
            case 0:
                try {
                    epgActivity.selectedIndex = i;
                    // i indexes knownDates directly, so the date list must show the dates in the
                    // same order. An index past the end throws and is caught below.
                    epgActivity.programName = EpgEntry2.knownDates.get(i);
                    epgActivity.days.clear();
                    for (int index = 0; index < epgActivity.listItems.size(); index++) {
                        EpgEntry2 item = (EpgEntry2) epgActivity.listItems.get(index);
                        String dateKey = item.dateKey;
                        // Entries with a null or empty dateKey never match.
                        if (dateKey != null && !dateKey.isEmpty() && item.dateKey.equals(epgActivity.programName)) {
                            epgActivity.days.add((EpgEntry2) epgActivity.listItems.get(index));
                        }
                    }
                    epgActivity.adapter.notifyDataSetChanged();
                    epgActivity.programList.invalidate();
                    // Scrolls back to the first program of the newly chosen day.
                    epgActivity.programList.setSelection(0);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    // Here i indexes days, the filtered list that the program list shows.
                    EpgEntry2 entry = (EpgEntry2) epgActivity.days.get(i);
                    // Entries with hasArchive equal to 0 are ignored.
                    if (entry != null && entry.hasArchive != 0) {
                        String[] dateTimeParts = entry.startRaw.split(" ");
                        String date = dateTimeParts[0];
                        String[] timeParts = dateTimeParts[1].split(":");
                        // Example: a startRaw of the form "D 20:30:00" gives the startStamp
                        // "D:20-30". A startRaw with no space, or with no colon in its time,
                        // throws and ends the tap in the outer catch.
                        String startStamp = date + ":" + timeParts[0] + "-" + timeParts[1];
                        String extension = epgActivity.useM3u8Format ? ".m3u8" : ".ts";
                        // The URL path is
                        // serverUrl/timeshift/username/password/durationMinutes/startStamp/channelId,
                        // followed by .m3u8 or .ts depending on useM3u8Format.
                        String streamUrl = AppConfig.serverUrl + "/timeshift/" + AppConfig.username + "/" + AppConfig.password + "/" + entry.durationMinutes + "/" + startStamp + "/" + epgActivity.channelId + extension;
                        // Separate try blocks keep a missing time view or a failed duration store
                        // from stopping playback.
                        try {
                            TextView textView = (TextView) view.findViewById(R.id.prog_start_time);
                            if (textView != null) {
                                epgActivity.selectedProgramTime = textView.getText().toString();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        try {
                            // Converts minutes to milliseconds in long arithmetic and then narrows
                            // the result to int: 90 minutes gives 5400000.
                            epgActivity.selectedProgramDuration = (int) (entry.durationMinutes * 60L * 1000L);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        this.activity.openCatchupPlayer(streamUrl, entry.description, entry.title, entry.startRaw, entry.endRaw);
                        return;
                    }
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
        }
    }
}
