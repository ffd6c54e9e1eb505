/*
 * Handles the time-shift screen's network replies and their errors, with the mode fixed at
 * construction choosing the path. In any mode but 0, a server-info reply sets the server time
 * zone, builds the time-shift request parameters and passes the portal's scheme, host and port to
 * requestStream. Mode 0 turns an EPG listing reply into per-date program lists on the activity. In
 * mode 1 a redirect error reruns requestStream with the Location header; in other modes an error
 * restarts DataFetchTask in mode 1. All results are written straight into the activity's fields.
 */
package app.core;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.jalvorio.modernz.R;

import java.net.URL;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LiveEpgListener implements ResponseCallback, ResponseListener2, Labeled {

    /**
     * A value of 0 selects EPG parsing and any other value selects the server-info path; 1 also
     * enables redirect handling in onErrorResponse.
     */
    public final int mode;
    public final LiveTimeshiftStalkerActivity activity;

    public LiveEpgListener(LiveTimeshiftStalkerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResponse(String value) {
        // Both branches call handleResponse, which makes the mode choice itself.
        switch (mode) {
            case 0 -> this.handleResponse(value);
            default -> this.handleResponse(value);
        }
    }

    @Override
    public final String getLabel() {
        // Returns the activity's currentTime, read at the moment of the call.
        return activity.currentTime;
    }

    public final void handleResponse(String response) {
        LiveTimeshiftStalkerActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                try {
                    // A missing epg_listings key or a non-JSON body throws, and the catch below
                    // only prints it, so the screen is not updated.
                    JSONArray listings = new JSONObject(response).getJSONArray("epg_listings");
                    // An empty listing hides the spinner and shows the no-recordings message with
                    // the channel name, then stops before any date work.
                    if (listings.length() <= 0) {
                        activity.loadingIndicator.setVisibility(View.GONE);
                        activity.noRecordingsView.setText(activity.getResources().getString(R.string.no_recordings_found_for) + " " + activity.channelName);
                        activity.noRecordingsView.setVisibility(View.VISIBLE);
                        return;
                    }

                    // Collect the dates on which programmes start or end
                    for (int i = 0; i < listings.length(); i++) {
                        String start = listings.getJSONObject(i).getString("start");
                        String end = listings.getJSONObject(i).getString("end");
                        // The text before the first space is taken as the date key; for example,
                        // start "D1 23:30" and end "D2 00:30" give D1 and D2.
                        String[] startParts = start.split(" ");
                        String[] endParts = end.split(" ");
                        // A program that starts and ends on the same date adds that date once. One
                        // that crosses into another date adds both dates, but only when its start
                        // date is new; if the start date is already listed, its end date is not
                        // added here.
                        if (startParts[0].equals(endParts[0])) {
                            if (!activity.programDates.contains(startParts[0])) {
                                activity.programDates.add(startParts[0]);
                            }
                        } else if (!activity.programDates.contains(startParts[0])) {
                            ArrayList dates = activity.programDates;
                            dates.add(startParts[0]);
                            if (!dates.contains(endParts[0])) {
                                dates.add(endParts[0]);
                            }
                        }
                    }

                    ProgramEntry current = activity.currentTimeShiftObj;
                    Log.d("LiveTimeshiftStalker", new StringBuilder().append("dates: ").append(activity.programDates.size()).toString());

                    // For each collected date, the programs whose start string contains that date
                    // are gathered into a new Vector, stored in programsByDate under that date.
                    for (int dateIndex = 0; dateIndex < activity.programDates.size(); dateIndex++) {
                        String date = activity.programDates.get(dateIndex);
                        Log.d("LiveTimeshiftStalker", "dates: " + date);
                        Vector programs = new Vector<>();

                        for (int j = 0; j < listings.length(); j++) {
                            if (listings.getJSONObject(j).getString("start").contains(date)) {
                                programs.add(ProgramEntry.parseItem(listings.getJSONObject(j)));
                                // Each matching entry is also recorded in programMap under its id
                                // string.
                                activity.programMap.put(listings.getJSONObject(j).getString("id"), ProgramEntry.parseItem(listings.getJSONObject(j)));
                            }

                            // This check runs inside the per-date loop, so the current program is
                            // written once per date with the same values each time.
                            if (listings.getJSONObject(j).getInt("now_playing") == 1) {
                                String programStart = listings.getJSONObject(j).getString("start");
                                DateFormat displayFormat = activity.dateTimeFormat;
                                DateFormat sourceFormat = activity.outputDateTimeFormat;
                                // The start time is parsed with outputDateTimeFormat (in the
                                // server zone once the server-info path has set it) and
                                // reformatted with dateTimeFormat; the text before the first space
                                // becomes currentDate.
                                activity.currentDate = displayFormat.format(sourceFormat.parse(programStart)).split(" ")[0];
                                // liveDateTime is first set to the raw end string, which is then
                                // parsed and replaced by its reformatted value.
                                activity.liveDateTime = displayFormat.format(sourceFormat.parse(activity.liveDateTime = listings.getJSONObject(j).getString("end")));
                                listings.getJSONObject(j).getString("id");
                                current.itemId = listings.getJSONObject(j).getString("id");
                                current.startTime = listings.getJSONObject(j).getString("start");
                                current.endTime = listings.getJSONObject(j).getString("end");
                                current.nowPlaying = listings.getJSONObject(j).getInt("now_playing");
                                current.title = listings.getJSONObject(j).getString("title");
                                current.description = listings.getJSONObject(j).getString("description");
                                current.archiveFlag = listings.getJSONObject(j).getInt("has_archive");
                                current.startTimestamp = "";
                            }
                        }

                        activity.programsByDate.put(date, programs);
                    }

                    // Posts the hide-controls task to run at once on uiHandler, then a
                    // UiTaskRunnable in mode 23 half a second later on a Handler tied to the
                    // calling thread's looper.
                    activity.uiHandler.postDelayed(activity.hideControlsRunnable, 0L);
                    new Handler().postDelayed(new UiTaskRunnable(23, this), 500L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            default:
                try {
                    // Any mode other than 0 treats the reply as the server-info response.
                    Log.d("LiveTimeshiftStalker", "onResponse: " + response);
                    JSONObject serverInfo = null;
                    JSONObject root;

                    // If the body is not JSON, a new WebClient is started and the method ends.
                    try {
                        root = new JSONObject(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // An unparsable body restarts the data fetch with DataFetchTask mode 1 and
                        // ends the method here.
                        new DataFetchTask(activity, 1).execute(new String[0]);
                        return;
                    }

                    try {
                        serverInfo = root.getJSONObject("server_info");
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Unlike the block above, this does not return: serverInfo stays null, so
                        // the timezone read below throws and the outer catch ends the method.
                        new DataFetchTask(activity, 1).execute(new String[0]);
                    }

                    // The server time zone is stored in AppConfig and set on outputDateTimeFormat,
                    // so later parses of server times in mode 0 read them in that zone.
                    String timezone = AppConfig.serverTimezone = serverInfo.getString("timezone");
                    activity.outputDateTimeFormat.setTimeZone(TimeZone.getTimeZone(timezone));
                    // A fresh map replaces any earlier parameters; playToken goes in as username,
                    // streamCommand as password and the channel id as stream_id.
                    activity.timeShiftParams = new HashMap();
                    activity.timeShiftParams.clear();
                    activity.timeShiftParams.put("username", activity.playToken);
                    activity.timeShiftParams.put("password", activity.streamCommand);
                    activity.timeShiftParams.put("action", "get_simple_data_table");
                    activity.timeShiftParams.put("stream_id", String.valueOf(activity.channelId));
                    URL url = new URL(PortalSession.getHost());
                    String baseUrl;
                    if (PortalSession.getHost().startsWith("http://")) {
                        // URL.getPort returns -1 when no port is written, and in that case the
                        // port is left out.
                        if (url.getPort() == -1) {
                            baseUrl = new StringBuilder().append("http://").append(url.getHost()).toString();
                        } else {
                            baseUrl = new StringBuilder().append("http://").append(url.getHost()).append(":").append(url.getPort()).toString();
                        }
                    } else if (url.getPort() == -1) {
                        baseUrl = new StringBuilder().append("https://").append(url.getHost()).toString();
                    } else {
                        baseUrl = new StringBuilder().append("https://").append(url.getHost()).append(":").append(url.getPort()).toString();
                    }

                    LiveTimeshiftStalkerActivity.requestStream(activity, baseUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    @Override
    public final void onErrorResponse(LoadException2 error) {
        LiveTimeshiftStalkerActivity activity = this.activity;
        switch (this.mode) {
            case 1: {
                Log.d("mylog", "Volley error : " + error.toString());
                // Only mode 1 follows redirects; an error that has no response reason is dropped.
                if (error.reason == null) {
                    return;
                }
                int status = error.reason.statusCode;
                // Only 301, 302 and 303 are followed, by passing the Location header to
                // requestStream; other statuses are ignored.
                if (301 == status || status == 302 || status == 303) {
                    String location = (String) error.reason.headers.get("Location");
                    Log.d("LiveTimeshiftStalker", "Location: " + location);
                    try {
                        LiveTimeshiftStalkerActivity.requestStream(activity, location);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }

            default: {
                Log.d("mylog", "Volley error : " + error.toString());
                try {
                    // In every mode other than 1, an error reply restarts the data fetch with
                    // DataFetchTask mode 1.
                    new DataFetchTask(activity, 1).execute(new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
