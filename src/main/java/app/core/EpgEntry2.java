/*
 * Builds an EPG entry from one JSON programme record. Title and description are Base64-decoded as
 * UTF-8. The start and end strings are parsed in the server time zone, reformatted in the device
 * zone, and used to work out the duration in minutes. Two static fields are shared by every parse:
 * the date key of the last entry flagged now_playing, and the list of distinct date keys seen so
 * far.
 */
package app.core;

import android.util.Base64;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import org.json.JSONObject;

public final class EpgEntry2 implements Serializable {

    /**
     * Overwritten by every parsed entry whose now_playing is 1, so it holds the date key of the
     * latest such entry.
     */
    public static String nowPlayingDate = "";
    /**
     * Distinct date keys in the order they were first seen, collected across all parses.
     */
    public static final Vector<String> knownDates = new Vector<String>();

    public int nowPlaying;
    public String description;
    public String dateKey;
    public String endRaw;
    public long durationMinutes;
    public String title;
    public String startTime;
    public String endTime;
    public int hasArchive;
    public String startRaw;

    /**
     * The four formats have separate roles. The third parses server timestamps, the first formats
     * the date key in the device zone, the fourth formats the shown times in the device zone, and
     * the second only has its zone set. Any failure is printed and the partly filled entry is
     * still returned, never null.
     */
    public static EpgEntry2 fromJson(final JSONObject jSONObject, SimpleDateFormat atomUUT, SimpleDateFormat atomUUT2, SimpleDateFormat atomUUT3, SimpleDateFormat atomUUT4) {
        EpgEntry2 epgEntry2 = new EpgEntry2();
        try {
            epgEntry2.title = new String(Base64.decode(jSONObject.getString("title"), 0), "UTF-8");
            epgEntry2.description = new String(Base64.decode(jSONObject.getString("description"), 0), "UTF-8");
            atomUUT2.setTimeZone(TimeZone.getTimeZone(AppConfig.serverTimezone));
            atomUUT.setTimeZone(TimeZone.getDefault());
            epgEntry2.hasArchive = jSONObject.getInt("has_archive");
            epgEntry2.startRaw = jSONObject.getString("start");
            epgEntry2.endRaw = jSONObject.getString("end");
            epgEntry2.startTime = jSONObject.getString("start");
            epgEntry2.endTime = jSONObject.getString("end");
            // The next line replaces this split value; if parsing there throws, the outer catch
            // leaves this split date as the key.
            epgEntry2.dateKey = epgEntry2.startTime.split(" ")[0];
            atomUUT3.setTimeZone(TimeZone.getTimeZone(AppConfig.serverTimezone));
            // The key is the start instant rendered in the device zone, so a programme near
            // midnight server time can land on a different local day.
            epgEntry2.dateKey = atomUUT.format(atomUUT3.parse(epgEntry2.startTime));
            epgEntry2.nowPlaying = jSONObject.getInt("now_playing");
            if (epgEntry2.nowPlaying == 1) {
                nowPlayingDate = epgEntry2.dateKey;
            }
            try {
                atomUUT3.setTimeZone(TimeZone.getTimeZone(AppConfig.serverTimezone));
                atomUUT4.setTimeZone(TimeZone.getDefault());
                Date parse = atomUUT3.parse(jSONObject.getString("start"));
                epgEntry2.startTime = atomUUT4.format(parse);
                Date parse2 = atomUUT3.parse(jSONObject.getString("end"));
                epgEntry2.endTime = atomUUT4.format(parse2);
                long n = parse2.getTime() - parse.getTime();
                // Whole minutes from the millisecond gap. For example, 5,400,000 ms gives
                // 5,400,000/60000 % 60 = 30, plus 5,400,000/3600000 = 1 hour times 60, so 90.
                epgEntry2.durationMinutes = (int) (n / 60000L % 60L) + (int) (n / 3600000L) * 60;
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            if (!EpgEntry2.knownDates.contains(epgEntry2.dateKey)) {
                EpgEntry2.knownDates.add(epgEntry2.dateKey);
            }
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
        return epgEntry2;
    }
}
