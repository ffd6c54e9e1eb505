package app.core;

import android.os.AsyncTask;
import android.view.View;

import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.jalvorio.modernz.R;

import java.util.Vector;

/**
 * Loads the Stalker timeshift screen's programmes from the portal's EPG table (pages of 10 per
 * day), when the channel's link gives no panel to ask. Mode 0 loads the day before currentDate
 * (asked for while seeking back). Mode 1 loads the day before, the current day and the day after,
 * takes the now-playing programme as the current one and starts playback from its start; with no
 * programme on the current day it shows the no-recordings text.
 */
public final class DataFetchTask extends AsyncTask {
    public final LiveTimeshiftStalkerActivity activity;
    public final int mode;

    public DataFetchTask(LiveTimeshiftStalkerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /** Every page of one day's programmes, each also put in programMap; empty when page 1 fails. */
    private Vector loadDay(String date) {
        Vector programs = new Vector();
        String channel = String.valueOf(activity.channelId);
        Vector page = DeviceInfo.fetchEpg(PortalSession.getHost(), PortalSession.authToken, PortalSession.deviceCode, channel, date, "1");
        programs.addAll(page);
        if (!page.isEmpty()) {
            int total = ((ProgramEntry) page.get(0)).totalItems;
            int pageCount = total / 10 + (total % 10 != 0 ? 1 : 0);
            for (int p = 2; p <= pageCount; p++) {
                programs.addAll(DeviceInfo.fetchEpg(PortalSession.getHost(), PortalSession.authToken, PortalSession.deviceCode, channel, date, String.valueOf(p)));
            }
        }
        Vector dayPrograms = new Vector();
        for (Object o : programs) {
            ProgramEntry entry = (ProgramEntry) o;
            activity.programMap.put(entry.itemId, entry);
            if (entry.startTime.startsWith(date)) {
                dayPrograms.add(entry);
            }
            if (mode != 0 && entry.nowPlaying == 1) {
                ProgramEntry current = activity.currentTimeShiftObj;
                current.itemId = entry.itemId;
                current.startTime = entry.startTime;
                current.endTime = entry.endTime;
                current.nowPlaying = entry.nowPlaying;
                current.title = entry.title;
                current.description = entry.description;
                current.archiveFlag = entry.archiveFlag;
                current.channelId = entry.channelId;
                activity.liveDateTime = entry.endTime;
            }
        }
        activity.programsByDate.put(date, dayPrograms);
        if (!activity.programDates.contains(date)) {
            activity.programDates.add(date);
        }
        if (!activity.requestedDates.contains(date)) {
            activity.requestedDates.add(date);
        }
        return dayPrograms;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            if (mode == 0) {
                loadDay(activity.getPreviousDate(activity.currentDate));
                return "";
            }
            activity.isFetching = false;
            String today = activity.currentDate;
            loadDay(activity.getPreviousDate(today));
            if (loadDay(today).isEmpty()) {
                return "";
            }
            loadDay(activity.getNextDate(today));
            return "done";
        } catch (Exception e) {
            e.printStackTrace();
            return mode == 0 ? "" : "done";
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (mode == 0 || activity.isDestroyed) {
            return;
        }
        if ("".equals(result)) {
            activity.noRecordingsView.setText(activity.getResources().getString(R.string.no_recordings_found_for) + " " + activity.channelName);
            activity.noRecordingsView.setVisibility(View.VISIBLE);
            activity.loadingIndicator.setVisibility(View.GONE);
            return;
        }
        activity.uiHandler.postDelayed(activity.hideControlsRunnable, 0L);
        LiveTimeshiftStalkerActivity.resumeTimeShift(activity);
    }
}
