/*
 * Builds program-guide entries from JSON in two shapes. parseItem reads one object with
 * Base64-encoded title and description plus start and end times. parseItemList reads the data
 * array under js, whose fields are plain text. Both set the entry's timestampFormat to
 * AppConfig.serverTimezone before parsing times, and each entry owns its formatters, so setting
 * the zone on one does not touch another. parseItem returns a partly filled entry when a step
 * fails, while parseItemList drops any entry that fails.
 */
package app.core;

import android.util.Base64;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProgramEntry implements Serializable {

    /** Parses the incoming timestamps. */
    public final SimpleDateFormat timestampFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /** Formats the start/end strings. */
    public final SimpleDateFormat formatter =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public String channelId;     // part of real_id after the first "_"
    public String title;         // name / title
    public String description;   // descr / description
    public String startTime;     // time / start
    public String endTime;       // time_to / end
    public String itemId;        // id
    public int archiveFlag;    // mark_archive / has_archive
    public int totalItems;     // total_items
    public int nowPlaying;     // open / now_playing
    public String programId;      // epg_id
    public String startTimestamp; // start as the server lists it, in its own time zone

    public ProgramEntry() {
    }



    /**
     * Works in three stages, each in its own try: text fields, then zone setup, then times. A
     * failure in the first two returns at once with later fields still null or zero. A failure in
     * the third keeps whatever that stage had already set.
     */
    public static ProgramEntry parseItem(JSONObject jsonEntry)
    {
        ProgramEntry ret = new ProgramEntry();

        try {

            // A missing key or invalid Base64 throws into the catch, leaving title null.
            byte[] data = Base64.decode(jsonEntry.getString("title"), Base64.DEFAULT);

            ret.title = new String(data, "UTF-8");

            byte[] data1 = Base64.decode(jsonEntry.getString("description"), Base64.DEFAULT);

            ret.description = new String(data1, "UTF-8"); // description is Base64

            ret.archiveFlag = jsonEntry.getInt("has_archive");
            ret.itemId = jsonEntry.getString("id");
            // Unlike the getString and getInt calls above, optString does not throw when epg_id is
            // absent.
            ret.programId = jsonEntry.optString("epg_id");


        }catch (Exception ex)
        {
           ex.printStackTrace();
           return ret;
        }


        SimpleDateFormat sdf = ret.timestampFormat;
        try {
            sdf.setTimeZone(TimeZone.getTimeZone(AppConfig.serverTimezone));
        }catch (Exception ex)
        {
            ex.printStackTrace();
            return ret;
        }
        SimpleDateFormat output = ret.formatter;
        try {
            // The raw start string is stored before any parsing, so startTimestamp survives even
            // if the date parsing below fails.
            ret.startTimestamp = jsonEntry.getString("start");
            // Times are read in AppConfig.serverTimezone and rewritten by formatter, which keeps the
            // device's default zone. The stored start/end use the same pattern but are in that
            // default zone.
            ret.startTime = output.format(
                    sdf.parse(jsonEntry.getString("start")));
            // Example: with the server zone at UTC and the device at UTC+2, an end of 20:00:00 is
            // stored as 22:00:00.
            ret.endTime   = output.format(
                    sdf.parse(jsonEntry.getString("end")));
            ret.nowPlaying  = jsonEntry.getInt("now_playing");

            Date date1 = sdf.parse(ret.startTime);
            Date date2 = sdf.parse(ret.endTime);

            // diff is in milliseconds; for example 5,400,000 gives diffHours 1 and diffMinutes 30,
            // and an end before the start gives negative values.
            long diff = date2.getTime() - date1.getTime();
            long diffHours    = diff / (60 * 60 * 1000);
            long diffMinutes = diff / (60 * 1000) % 60;

        } catch (Exception ex) {

             ex.printStackTrace();
        }

        return ret;
    }

    /**
     * Parses the {@code data} array of the {@code js} object into
     * {@link ProgramEntry} items; entries that fail to parse are skipped.
     */
    public static Vector parseItemList(JSONObject jsonEntry) {
        Vector result = new Vector();

        try {

            // A missing js object or data array is caught by the outer handler and yields an empty
            // Vector.
            JSONObject js = jsonEntry.getJSONObject("js");

                    JSONArray jsonChArr = js.getJSONArray("data");
                    for (int j = 0; j < jsonChArr.length(); j++) {
                        try {

                            ProgramEntry ret = new ProgramEntry();

                            // These page keys are read inside the per-item try, so if one is
                            // missing, every item throws and the result is empty.
                            int cur_page        = js.getInt("cur_page");
                            int selected_item   = js.getInt("selected_item");
                            ret.totalItems    = js.getInt("total_items");
                            int max_page_items  = js.getInt("max_page_items");

                            JSONObject jsonData = jsonChArr.getJSONObject(j);

                            ret.title       = jsonData.getString("name");
                            ret.description = jsonData.getString("descr");
                            ret.archiveFlag = jsonData.getInt("mark_archive");
                            ret.channelId   = jsonData.getString("real_id");

                            // Example: real_id "ch_42_hd" splits into ch, 42 and hd and leaves
                            // channelId 42; "ch42" has no underscore and leaves it empty.
                            String[] parts = ret.channelId.split("_");

                            // Keep the part after the first "_", or nothing
                             String result1 = "";

                            if (parts.length > 1) {
                                result1 = parts[1];
                            } else {
                                result1 = "";
                            }
                            ret.channelId = result1;

                            ret.itemId    = jsonData.getString("id");


                            SimpleDateFormat sdf = ret.timestampFormat;
                            sdf.setTimeZone(TimeZone.getTimeZone(AppConfig.serverTimezone));

                             ret.startTime = jsonData.getString("time");
                             ret.endTime   = jsonData.getString("time_to");
                             ret.nowPlaying  = jsonData.getInt("open");

                            // Parsing both times decides whether the entry is kept: an unparsable
                            // time throws before result.add, dropping only this item.
                            Date date1 = sdf.parse(ret.startTime);
                            Date date2 = sdf.parse(ret.endTime);

                            long diff = date2.getTime() - date1.getTime();
                            long diffHours    = diff / (60 * 60 * 1000);
                            long diffMinutes = diff / (60 * 1000) % 60;

                            result.add(ret);

                        } catch (Exception ex) {
                          ex.printStackTrace();
                        }
                    }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return result;
    }

}
