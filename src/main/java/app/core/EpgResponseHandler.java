/*
 * Turns an EPG JSON listing into state on the timeshift activity: distinct program dates, a vector
 * of ArchiveProgram per date, an id-to-program map, and the now-playing program with its times
 * converted from the server timezone. After parsing it posts showBottomRunnable on the activity's
 * uiHandler and, 500 ms later, a DelayedTask3. A Volley error whose response is a 301, 302 or 303
 * starts playback at the Location header.
 */
package app.core;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.HaiderLiveTimeShift.LiveTimeshiftM3uActivity;
import com.jalvorio.modernz.R;

import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EpgResponseHandler implements ResponseCallback, ErrorListener2, Labeled {
    /**
     * Receives all parsed results; the handler keeps no state of its own, and every call writes
     * into this activity's fields.
     */
    public final LiveTimeshiftM3uActivity activity;

    public EpgResponseHandler(final LiveTimeshiftM3uActivity activity) {
        this.activity = activity;
    }


    @Override
    public String getLabel() {
        return activity.currentTime;
    }

    /**
     * Any missing key, bad number or unparsable time is caught below, printed and shown as no
     * recordings, though activity fields may be left partly updated.
     */
    @Override
    public void onResponse(String string) {
        try {
            final LiveTimeshiftM3uActivity activity = this.activity;
            final JSONObject jsonObject = new JSONObject(string);
            // A response without "epg_listings" throws here and is handled by the catch below.
            final JSONArray jSONArray = jsonObject.getJSONArray("epg_listings");

            final int numberOfObjects = jSONArray.length();
            if (numberOfObjects > 0) {
                // The first pass collects distinct dates in the order first seen, taken from the
                // text before the first space of start and end.
                for (int i = 0; i < jSONArray.length(); i++) {
                    String startDate =  jSONArray.getJSONObject(i).getString("start") ;

                    String endDate =  jSONArray.getJSONObject(i).getString("end");

                    // Given start "D1 T1" and end "D2 T2", element 0 of each split is D1 or D2,
                    // compared as plain text; a value with no space yields the whole string.
                    String[] startSplitTime=startDate.split(" ");
                    String[] endSplitTime=endDate.split(" ");
                    if(startSplitTime[0].equals(endSplitTime[0])){

                        if(!activity.allDateList.contains(startSplitTime[0])){
                            activity.allDateList.add(startSplitTime[0]);
                        }
                    }
                    else{
                        // A program spanning two days adds both days only when neither is listed yet
                        if(!activity.allDateList.contains(startSplitTime[0])){
                            // If the start day is already listed, the end day is not added here
                            // even when it is new.
                            if(!activity.allDateList.contains(endSplitTime[0])){
                                activity.allDateList.add(startSplitTime[0]);
                                activity.allDateList.add(endSplitTime[0]);
                            }
                        }
                    }

                }

                Log.d("LiveTimeshiftM3u","dates: "+activity.allDateList.size());
                // The second pass scans every listing again for each date, so the work grows with
                // the number of dates times the number of listings.
                for(int d=0;d<activity.allDateList.size();d++) {
                    Log.d("LiveTimeshiftM3u", "dates: " + activity.allDateList.get(d));
                    Vector<ArchiveProgram> dayWiseList = new Vector<ArchiveProgram>();
                    for (int i = 0; i < jSONArray.length(); i++) {
                        // contains matches the date anywhere in start, and a program spanning two
                        // days is filed only under its start day.
                        if(jSONArray.getJSONObject(i).getString("start").contains(activity.allDateList.get(d)) ){
                            dayWiseList.add(ArchiveProgram.fromJson(jSONArray.getJSONObject(i)));
                            // The map gets its own ArchiveProgram from a second fromJson call, not
                            // the instance in the day vector; a repeated id keeps the last one.
                            activity.programIdMap.put(jSONArray.getJSONObject(i).getString("id"), ArchiveProgram.fromJson(jSONArray.getJSONObject(i)));
                        }
                        // This check sits inside the date loop, so the now-playing entry's fields
                        // are set again on every date pass, with the same values.
                        if(jSONArray.getJSONObject(i).getInt("now_playing") == 1 ){
                            activity.streamBaseUrl = jSONArray.getJSONObject(i).getString("start");
                            // This formatter belongs to the activity and its timezone is changed
                            // in place, so later users of timeZoneInputFormat see the server zone.
                            final DateFormat timezoneDate = activity.timeZoneInputFormat;
                            timezoneDate.setTimeZone(TimeZone.getTimeZone(AppConstants.serverTimezone));

                            final DateFormat localDate = activity.inputFormat;
                            // Start is read as server time and rewritten by inputFormat in that
                            // formatter's own zone; streamBaseUrl holds the raw start until the
                            // formatted value replaces it.
                            final Date date = timezoneDate.parse(activity.streamBaseUrl);
                            final String local = localDate.format(date);
                            String[] split = local.split(" ");
                            // currentDate is the text before the first space of the converted
                            // start, which can differ from the server-side date.
                            final String currentDate =  split[0];
                            activity.currentDate =  currentDate;
                            activity.streamBaseUrl = local;
                            activity.lastDate =  jSONArray.getJSONObject(i).getString("end");
                            timezoneDate.setTimeZone(TimeZone.getTimeZone(AppConstants.serverTimezone));
                            // End goes through the same server-to-local conversion; a parse
                            // failure here leaves the start fields already updated.
                            activity.lastDate = localDate.format( timezoneDate.parse(activity.lastDate));
                            String id = jSONArray.getJSONObject(i).getString("id");
                            // currentProgram keeps the raw server-side start and end strings,
                            // unlike streamBaseUrl and lastDate.
                            activity.currentProgram.id = jSONArray.getJSONObject(i).getString("id");
                            activity.currentProgram.startTime = jSONArray.getJSONObject(i).getString("start");
                            activity.currentProgram.endTime = jSONArray.getJSONObject(i).getString("end");
                            activity.currentProgram.nowPlaying = jSONArray.getJSONObject(i).getInt("now_playing");
                            activity.currentProgram.title = jSONArray.getJSONObject(i).getString("title");
                            activity.currentProgram.description = jSONArray.getJSONObject(i).getString("description");
                            activity.currentProgram.hasArchive = jSONArray.getJSONObject(i).getInt("has_archive");
                        }
                    }
                    // Each date maps to its vector; a date already in the map is replaced.
                    activity.currentDateProgramMap.put(activity.allDateList.get(d),dayWiseList);
                }

                // Even with a zero delay, the runnable is queued behind messages already waiting
                // on uiHandler.
                activity.uiHandler.postDelayed(activity.showBottomRunnable,0);
                // new Handler() binds to the calling thread's Looper; on a thread without one it
                // throws, and the catch below handles it.
                new Handler().postDelayed(new DelayedTask3(20, this), 500);

            } else {
                // An empty listing hides the loader and names the channel in the message.
                activity.loading.setVisibility(View.GONE);
                activity.no_recordings_found_for_tv.setText(activity.getResources().getString(R.string.no_recordings_found_for)+" "+activity.channelName);
                activity.no_recordings_found_for_tv.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {
            e.printStackTrace();
            activity.loading.setVisibility(View.GONE);
            activity.no_recordings_found_for_tv.setText(activity.getResources().getString(R.string.no_recordings_found_for)+" "+activity.channelName);
            activity.no_recordings_found_for_tv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * error.reason is null when no response arrived; such errors are only logged.
     */
    @Override
    public void onVolleyError(LoadException2 error) {
        Log.d("mylog", "Volley error : " + error.toString());
        NetworkResponse response = error.reason;
        if (response == null) {
            return;
        }
        // Only 301, 302 and 303 are followed; any other status is just logged above.
        int mStatusCode = response.statusCode;
        if (HttpURLConnection.HTTP_MOVED_PERM == mStatusCode || mStatusCode == HttpURLConnection.HTTP_MOVED_TEMP || mStatusCode == HttpURLConnection.HTTP_SEE_OTHER) {
            //Redirect Handling here.
            String location = (String) response.headers.get("Location");

            Log.d("LiveTimeshiftM3u", "Location: " + location);
            try {
                // A missing Location header passes null to startPlayback; anything it throws is
                // printed and dropped.
                LiveTimeshiftM3uActivity.startPlayback(activity, location);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
