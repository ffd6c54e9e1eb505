/*
 * Loads a channel's timeshift programme guide on an AsyncTask and files it into collections owned
 * by LiveTimeshiftStalkerCase2Activity. Mode 0 fetches only the day before the activity's
 * playbackDate; any other mode fetches that day, playbackDate and the day after, then picks the
 * now-playing entry and regroups every known date. Each day is read page by page through
 * DeviceInfo.fetchEpg with the PortalSession host, token and device code, and each page is merged
 * into availableDates and programsById. doInBackground fetches off the main thread and
 * onPostExecute passes the returned string to showResult.
 */
package app.core;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerCase2Activity;
import com.jalvorio.modernz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public final class TimeshiftEpgLoader extends AsyncTask {
    /**
     * Supplies the inputs (playbackDate, channelId) and receives every result; the background
     * thread writes its fields directly.
     */
    public final LiveTimeshiftStalkerCase2Activity activity;
    /**
     * 0 selects the previous-day-only load with no visible result; every other value selects the
     * three-day load and its result handling.
     */
    public final int mode;

    public TimeshiftEpgLoader(LiveTimeshiftStalkerCase2Activity liveTimeshiftStalkerCase2Activity, int mode) {
        this.mode = mode;
        this.activity = liveTimeshiftStalkerCase2Activity;
    }

    /**
     * Returns the empty string only when page 1 for playbackDate comes back empty; every other
     * path, including ones where fetches threw and were only logged, returns done. Each day has
     * its own catch, so one failing day does not stop the others.
     */
    private String loadAllEpgs() {
        LiveTimeshiftStalkerCase2Activity liveTimeshiftStalkerCase2Activity = this.activity;
        try {
            liveTimeshiftStalkerCase2Activity.fetchBlocked = false;
            ArrayList loadedDates = liveTimeshiftStalkerCase2Activity.loadedDates;
            HashMap programsById = liveTimeshiftStalkerCase2Activity.programsById;
            // currentProgram is overwritten field by field below, so every holder of this same
            // object sees the now-playing entry without getting a new reference.
            ProgramEntry currentProgram = liveTimeshiftStalkerCase2Activity.currentProgram;
            ArrayList requestedDates = liveTimeshiftStalkerCase2Activity.availableDates;
            // Collects every entry fetched across the three days in fetch order; the final
            // grouping reads only this list.
            Vector vector = new Vector();
            try {
                // previousDay starts as playbackDate, so if getPreviousDate throws, the line after
                // the catch marks playbackDate itself as loaded.
                String previousDay = liveTimeshiftStalkerCase2Activity.playbackDate;
                try {
                    previousDay = liveTimeshiftStalkerCase2Activity.getPreviousDate(previousDay);
                    try {
                        // Clearing first means a fetch that throws leaves programVector empty
                        // rather than holding the last page, so the get(0) below throws and paging
                        // is skipped; vector is unaffected because addAll copied the elements.
                        liveTimeshiftStalkerCase2Activity.programVector.clear();
                        Vector firstPage = DeviceInfo.fetchEpg(PortalSession.getHost(), PortalSession.authToken, PortalSession.deviceCode, String.valueOf(liveTimeshiftStalkerCase2Activity.channelId), previousDay, "1");
                        liveTimeshiftStalkerCase2Activity.programVector = firstPage;
                        vector.addAll(firstPage);
                        for (int i = 0; i < liveTimeshiftStalkerCase2Activity.programVector.size(); i++) {
                            // The day key is the text of startTime before its first space, and
                            // each key enters availableDates only once, so that list stays in
                            // first-seen order without duplicates.
                            if (!requestedDates.contains(((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i)).startTime.split(" ")[0])) {
                                requestedDates.add(((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i)).startTime.split(" ")[0]);
                            }
                            // Keyed by itemId, so a later entry with the same id replaces an
                            // earlier one.
                            programsById.put(((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i)).itemId, (ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Pages hold 10 entries, and totalItems on the first entry of page 1 sets the
                    // count, rounded up: 23 gives 2 full pages plus remainder 3, so pageCount 3
                    // and pages 2 and 3 are fetched; 20 gives 2; any value up to 10 leaves the
                    // loop unrun.
                    int fullPages = ((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(0)).totalItems / 10;
                    int remainder = ((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(0)).totalItems % 10;
                    int pageCount = fullPages;
                    if (remainder != 0) {
                        pageCount = fullPages + 1;
                    }
                    // A page that throws is logged and skipped, and later pages are still
                    // requested.
                    for (int page = 2; page <= pageCount; page++) {
                        try {
                            liveTimeshiftStalkerCase2Activity.programVector.clear();
                            Vector pagePrograms = DeviceInfo.fetchEpg(PortalSession.getHost(), PortalSession.authToken, PortalSession.deviceCode, String.valueOf(liveTimeshiftStalkerCase2Activity.channelId), previousDay, String.valueOf(page));
                            liveTimeshiftStalkerCase2Activity.programVector = pagePrograms;
                            vector.addAll(pagePrograms);
                            for (int i = 0; i < liveTimeshiftStalkerCase2Activity.programVector.size(); i++) {
                                if (!requestedDates.contains(((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i)).startTime.split(" ")[0])) {
                                    requestedDates.add(((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i)).startTime.split(" ")[0]);
                                }
                                programsById.put(((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i)).itemId, (ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The day counts as loaded even when fetching it failed
                loadedDates.add(previousDay);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                liveTimeshiftStalkerCase2Activity.programVector.clear();
                Vector firstPage = DeviceInfo.fetchEpg(PortalSession.getHost(), PortalSession.authToken, PortalSession.deviceCode, String.valueOf(liveTimeshiftStalkerCase2Activity.channelId), liveTimeshiftStalkerCase2Activity.playbackDate, "1");
                liveTimeshiftStalkerCase2Activity.programVector = firstPage;
                // An empty page 1 ends the whole load here: the next day is not fetched,
                // playbackDate is not marked loaded and programsByDate is not rebuilt, though the
                // previous day's entries are already merged into availableDates and programsById.
                if (firstPage.isEmpty()) {
                    return "";
                }
                vector.addAll(liveTimeshiftStalkerCase2Activity.programVector);
                for (int i = 0; i < liveTimeshiftStalkerCase2Activity.programVector.size(); i++) {
                    if (!requestedDates.contains(((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i)).startTime.split(" ")[0])) {
                        requestedDates.add(((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i)).startTime.split(" ")[0]);
                    }
                    programsById.put(((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i)).itemId, (ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i));
                }
                int fullPages = ((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(0)).totalItems / 10;
                int remainder = ((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(0)).totalItems % 10;
                int pageCount = fullPages;
                if (remainder != 0) {
                    pageCount = fullPages + 1;
                }
                for (int page = 2; page <= pageCount; page++) {
                    try {
                        liveTimeshiftStalkerCase2Activity.programVector.clear();
                        Vector pagePrograms = DeviceInfo.fetchEpg(PortalSession.getHost(), PortalSession.authToken, PortalSession.deviceCode, String.valueOf(liveTimeshiftStalkerCase2Activity.channelId), liveTimeshiftStalkerCase2Activity.playbackDate, String.valueOf(page));
                        liveTimeshiftStalkerCase2Activity.programVector = pagePrograms;
                        vector.addAll(pagePrograms);
                        for (int i = 0; i < liveTimeshiftStalkerCase2Activity.programVector.size(); i++) {
                            if (!requestedDates.contains(((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i)).startTime.split(" ")[0])) {
                                requestedDates.add(((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i)).startTime.split(" ")[0]);
                            }
                            programsById.put(((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i)).itemId, (ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Unlike the previous day, playbackDate is marked loaded only when its first page
                // was fetched and non-empty.
                loadedDates.add(liveTimeshiftStalkerCase2Activity.playbackDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // For the next day only page 1 is requested, and the date is marked loaded only if
                // getNextDate and that fetch both succeed.
                String nextDay = liveTimeshiftStalkerCase2Activity.getNextDate(liveTimeshiftStalkerCase2Activity.playbackDate);
                liveTimeshiftStalkerCase2Activity.programVector.clear();
                Vector nextDayPrograms = DeviceInfo.fetchEpg(PortalSession.getHost(), PortalSession.authToken, PortalSession.deviceCode, String.valueOf(liveTimeshiftStalkerCase2Activity.channelId), nextDay, "1");
                liveTimeshiftStalkerCase2Activity.programVector = nextDayPrograms;
                vector.addAll(nextDayPrograms);
                for (int i = 0; i < liveTimeshiftStalkerCase2Activity.programVector.size(); i++) {
                    if (!requestedDates.contains(((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i)).startTime.split(" ")[0])) {
                        requestedDates.add(((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i)).startTime.split(" ")[0]);
                    }
                    programsById.put(((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i)).itemId, (ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i));
                }
                loadedDates.add(nextDay);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // availableDates is an activity field, so this loop covers dates from every load
                // made on the activity, and each pass scans the whole combined list.
                for (int i = 0; i < requestedDates.size(); i++) {
                    Vector datePrograms = new Vector();
                    for (int j = 0; j < vector.size(); j++) {
                        // isPrepared is activity-wide, so only the first entry with nowPlaying 1
                        // in fetch order is taken, and while the flag stays true later entries and
                        // later loads leave these fields alone.
                        if (!liveTimeshiftStalkerCase2Activity.isPrepared && ((ProgramEntry) vector.get(j)).nowPlaying == 1 && !liveTimeshiftStalkerCase2Activity.isPrepared) {
                            liveTimeshiftStalkerCase2Activity.isPrepared = true;
                            Log.d("LiveTimeshiftStalker", "doInBackground getNowPlaying " + ((ProgramEntry) vector.get(j)).nowPlaying);
                            String startTime = ((ProgramEntry) vector.get(j)).startTime;
                            // playbackDate moves to the now-playing entry's day key only after all
                            // three days were fetched, so it changes which days the next load
                            // requests, not this one.
                            liveTimeshiftStalkerCase2Activity.playbackDate = ((ProgramEntry) vector.get(j)).startTime.split(" ")[0];
                            liveTimeshiftStalkerCase2Activity.endDateTime = ((ProgramEntry) vector.get(j)).endTime;
                            ((ProgramEntry) vector.get(j)).getClass();
                            currentProgram.itemId = ((ProgramEntry) vector.get(j)).itemId;
                            currentProgram.startTime = ((ProgramEntry) vector.get(j)).startTime;
                            currentProgram.endTime = ((ProgramEntry) vector.get(j)).endTime;
                            currentProgram.nowPlaying = ((ProgramEntry) vector.get(j)).nowPlaying;
                            currentProgram.title = ((ProgramEntry) vector.get(j)).title;
                            currentProgram.description = ((ProgramEntry) vector.get(j)).description;
                            currentProgram.getClass();
                            currentProgram.archiveFlag = ((ProgramEntry) vector.get(j)).archiveFlag;
                            currentProgram.channelId = ((ProgramEntry) vector.get(j)).channelId;
                        }
                        // The match uses contains on the full startTime, not the split day key, so
                        // an entry is filed under each date whose text appears anywhere in its
                        // startTime.
                        if (((ProgramEntry) vector.get(j)).startTime.contains((CharSequence) requestedDates.get(i))) {
                            datePrograms.add((ProgramEntry) vector.get(j));
                        }
                    }
                    // Each date's group is replaced by a freshly built Vector, never appended to.
                    liveTimeshiftStalkerCase2Activity.programsByDate.put((String) requestedDates.get(i), datePrograms);
                }
                return "done";
            } catch (Exception e) {
                e.printStackTrace();
                // A grouping failure still reports done, so showResult goes on to start the
                // TaskDispatcher thread.
                return "done";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "done";
        }
    }

    /**
     * Mode 0 runs inline here and returns the empty string on every path; its showResult ignores
     * the value.
     */
    public final String loadEpgs(String... params) {
        switch (this.mode) {
            case 0:
                LiveTimeshiftStalkerCase2Activity liveTimeshiftStalkerCase2Activity = this.activity;
                String date = null;
                Vector vector = null;
                try {
                    vector = new Vector();
                    // If getPreviousDate throws, date keeps the playbackDate value, nothing is
                    // fetched, and the grouping below stores an empty Vector under playbackDate.
                    date = liveTimeshiftStalkerCase2Activity.playbackDate;
                    try {
                        date = liveTimeshiftStalkerCase2Activity.getPreviousDate(date);
                        liveTimeshiftStalkerCase2Activity.programVector.clear();
                        Vector firstPage = DeviceInfo.fetchEpg(PortalSession.getHost(), PortalSession.authToken, PortalSession.deviceCode, String.valueOf(liveTimeshiftStalkerCase2Activity.channelId), date, "1");
                        liveTimeshiftStalkerCase2Activity.programVector = firstPage;
                        vector.addAll(firstPage);
                        for (int i = 0; i < liveTimeshiftStalkerCase2Activity.programVector.size(); i++) {
                            if (!liveTimeshiftStalkerCase2Activity.availableDates.contains(((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i)).startTime.split(" ")[0])) {
                                liveTimeshiftStalkerCase2Activity.availableDates.add(((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i)).startTime.split(" ")[0]);
                            }
                            liveTimeshiftStalkerCase2Activity.programsById.put(((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i)).itemId, (ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i));
                        }
                        // An empty page 1 makes this get(0) throw; the catch skips paging and
                        // loadedDates, but grouping still runs and stores an empty Vector under
                        // the date.
                        int fullPages = ((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(0)).totalItems / 10;
                        int remainder = ((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(0)).totalItems % 10;
                        int pageCount = fullPages;
                        if (remainder != 0) {
                            pageCount = fullPages + 1;
                        }
                        for (int page = 2; page <= pageCount; page++) {
                            try {
                                liveTimeshiftStalkerCase2Activity.programVector.clear();
                                Vector pagePrograms = DeviceInfo.fetchEpg(PortalSession.getHost(), PortalSession.authToken, PortalSession.deviceCode, String.valueOf(liveTimeshiftStalkerCase2Activity.channelId), date, String.valueOf(page));
                                liveTimeshiftStalkerCase2Activity.programVector = pagePrograms;
                                vector.addAll(pagePrograms);
                                for (int i = 0; i < liveTimeshiftStalkerCase2Activity.programVector.size(); i++) {
                                    if (!liveTimeshiftStalkerCase2Activity.availableDates.contains(((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i)).startTime.split(" ")[0])) {
                                        liveTimeshiftStalkerCase2Activity.availableDates.add(((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i)).startTime.split(" ")[0]);
                                    }
                                    liveTimeshiftStalkerCase2Activity.programsById.put(((ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i)).itemId, (ProgramEntry) liveTimeshiftStalkerCase2Activity.programVector.get(i));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Here the day is marked loaded only after page 1 succeeded and was
                        // non-empty, whereas the three-day load marks the previous day even on
                        // failure.
                        liveTimeshiftStalkerCase2Activity.loadedDates.add(date);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Log.d("LiveTimeshiftStalker", "liveTimeShiftStalkerEpgs: SIZE " + vector.size());
                        Vector datePrograms = new Vector();
                        for (int i = 0; i < vector.size(); i++) {
                            // Only this one date gets a group, even when fetched entries carry
                            // other day keys; those keys still reached availableDates above.
                            if (((ProgramEntry) vector.get(i)).startTime.contains(date)) {
                                datePrograms.add((ProgramEntry) vector.get(i));
                            }
                        }
                        liveTimeshiftStalkerCase2Activity.programsByDate.put(date, datePrograms);
                        return "";
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            default:
                return loadAllEpgs();
        }
    }

    /**
     * Called from onPostExecute, so it runs on the main thread. Mode 0 does nothing. Otherwise an
     * empty result, which the three-day load returns only for an empty first page of playbackDate,
     * shows noRecordingsTv and hides loadingGif; any other result starts a TaskDispatcher built
     * from the channel id, 9 and the activity.
     */
    public final void showResult(String result) {
        switch (this.mode) {
            case 0:
                return;
            default:
                if (result.equals("")) {
                    LiveTimeshiftStalkerCase2Activity liveTimeshiftStalkerCase2Activity = this.activity;
                    TextView textView = liveTimeshiftStalkerCase2Activity.noRecordingsTv;
                    StringBuilder builder = new StringBuilder();
                    // The message starts with the no_recordings_found_for string and a space, and
                    // the builder is then passed with channelName and noRecordingsTv to
                    // CodeModeTable.setBuilderText.
                    builder.append(liveTimeshiftStalkerCase2Activity.getResources().getString(R.string.no_recordings_found_for));
                    builder.append(" ");
                    CodeModeTable.setBuilderText(builder, liveTimeshiftStalkerCase2Activity.channelName, textView);
                    liveTimeshiftStalkerCase2Activity.noRecordingsTv.setVisibility(View.VISIBLE);
                    liveTimeshiftStalkerCase2Activity.loadingGif.setVisibility(View.GONE);
                    return;
                }
                LiveTimeshiftStalkerCase2Activity stalkerActivity = this.activity;
                // The dispatcher gets its own Thread instead of running inside this main-thread
                // callback.
                new Thread(new TaskDispatcher(stalkerActivity.channelId, 9, stalkerActivity)).start();
                return;
        }
    }

    /**
     * Both branches call loadEpgs, which splits by mode itself; an argument array that is not a
     * String[] makes the cast throw ClassCastException.
     */
    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objects) {
        switch (this.mode) {
            case 0:
                return loadEpgs((String[]) objects);
            default:
                return loadEpgs((String[]) objects);
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        switch (this.mode) {
            case 0:
                showResult((String) result);
                return;
            default:
                showResult((String) result);
                return;
        }
    }
}
