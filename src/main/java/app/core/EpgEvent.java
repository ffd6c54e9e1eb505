/*
 * Turns one JSON guide entry into an event with a Base64-decoded title and description and start
 * and end times reformatted for display. fromJson decodes the text first, then converts each time,
 * trying Unix seconds before falling back to parsing with the shared DATE_FORMAT in the server's
 * timezone. An event without a usable start yields null. formatUnixTime formats a seconds value in
 * the device's locale and zone and returns an empty string on failure.
 */
package app.core;

import android.util.Base64;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public final class EpgEvent implements Serializable {
    /**
     * This formatter is shared by every call, and fromJson resets its timezone to
     * AppConfig.serverTimezone each time before parsing.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public String title;
    public String description;
    public String start;
    public String end;

    public static EpgEvent fromJson(JSONObject json, SimpleDateFormat outputFormat) {
        EpgEvent epgEvent = new EpgEvent();
        try {
            // Flag 0 is Base64.DEFAULT. If decoding fails here, the event is returned with start
            // still null rather than as null.
            epgEvent.title = new String(Base64.decode(json.getString("title"), 0), "UTF-8");
            epgEvent.title = epgEvent.title.replace("\"", " ");
            epgEvent.description = new String(Base64.decode(json.getString("description"), 0), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return epgEvent;
        }
        try {
            DATE_FORMAT.setTimeZone(TimeZone.getTimeZone(AppConfig.serverTimezone));
            // This changes the caller's formatter, so output comes out in the device zone.
            outputFormat.setTimeZone(TimeZone.getDefault());
            // Times come either as Unix seconds or as already formatted date strings.
            try {
                // For example, "3600" becomes 3,600,000 ms and is formatted. A non-numeric string
                // throws and falls through to the date-string parse.
                epgEvent.start = outputFormat.format(new Date(Long.parseLong(json.getString("start")) * 1000));
            } catch (Exception parseError) {
                if (!json.getString("start").isEmpty()) {
                    epgEvent.start = outputFormat.format(DATE_FORMAT.parse(json.getString("start")));
                }
            }
            if (epgEvent.start == null || epgEvent.start.isEmpty()) {
                return null;
            }
            try {
                epgEvent.end = outputFormat.format(new Date(Long.parseLong(json.getString("end")) * 1000));
                return epgEvent;
            } catch (Exception parseError) {
                // A missing end key throws here, reaches the outer catch, and still returns the
                // event because start is set. An empty end leaves end null.
                if (!json.getString("end").isEmpty()) {
                    epgEvent.end = outputFormat.format(DATE_FORMAT.parse(json.getString("end")));
                }
                return epgEvent;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return epgEvent.start == null ? null : epgEvent;
        }
    }

    public static String formatUnixTime(long seconds) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.add(14, TimeZone.getDefault().getOffset(calendar.getTimeInMillis()));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            return simpleDateFormat.format(new Date(seconds * 1000));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
