/*
 * Checks that EpgEntry2.fromJson reads a programme's times in AppConfig.serverTimezone and shows
 * them in the device's default zone, and that EpgEvent.fromJson turns Unix seconds into the
 * device's local time. EpgEntry2 keeps its list of days and the now-playing day in static fields,
 * and each fromJson call adds to them. So setUp pins both zones and empties that state before
 * every test, and tearDown restores the zones so that other tests run in the usual ones. The day
 * list is then sorted with TrackComparator and compared with the days that were expected.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A programme of the Xtream listings (get_simple_data_table) is read in the server's time zone and
 * shown in the device's: its day, its start and end time and its length; the days sort by date.
 */
@RunWith(RobolectricTestRunner.class)
public class EpgEntry2Test {
    /**
     * Saved in setUp and restored in tearDown, because both zones are global to the JVM.
     */
    private TimeZone savedZone;
    private String savedServerZone;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        savedServerZone = AppConfig.serverTimezone;
        // With the device on UTC and the server on Berlin, which is one hour ahead in December,
        // each server time reads one hour earlier on the device.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        AppConfig.serverTimezone = "Europe/Berlin";
        // Without this, days from an earlier test would stay in the static list and change the
        // sorted result at the end.
        EpgEntry2.knownDates.clear();
        EpgEntry2.nowPlayingDate = "";
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
        AppConfig.serverTimezone = savedServerZone;
        EpgEntry2.knownDates.clear();
    }

    /**
     * Titles and descriptions reach fromJson as Base64; NO_WRAP keeps line breaks out of the
     * encoded text.
     */
    private static String b64(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Test
    public void programmeIsShownInLocalTimeOnItsLocalDay() throws Exception {
        // The formats EpgListingsActivity hands to fromJson.
        SimpleDateFormat longDate = new SimpleDateFormat("EEEE, dd. MMMM yyyy", Locale.ENGLISH);
        SimpleDateFormat apiDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat hourMinute = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        JSONObject json = new JSONObject()
                .put("title", b64("Late News"))
                .put("description", b64("The day's news"))
                .put("has_archive", 1)
                .put("now_playing", 1)
                .put("start", "2026-12-16 23:30:00")
                .put("end", "2026-12-17 01:05:00");
        // A start of 23:30 and an end of 01:05 the next day cross midnight: 30 minutes plus 65
        // minutes gives the 95 checked below.
        EpgEntry2 entry = EpgEntry2.fromJson(json, longDate, apiDate, dateTime, hourMinute);
        assertEquals("Late News", entry.title);
        assertEquals("22:30", entry.startTime);
        // 01:05 Berlin on the 17th is 00:05 UTC, so the end falls on the next day.
        assertEquals("00:05", entry.endTime);
        assertEquals(95, entry.durationMinutes);
        // 23:30 in Berlin is 22:30 UTC on the same day (not the day before, which the server
        // date alone, read at Berlin midnight, would give).
        assertEquals("Wednesday, 16. December 2026", entry.dateKey);
        // The entry with now_playing 1 records its day as the now-playing day.
        assertEquals(entry.dateKey, EpgEntry2.nowPlayingDate);

        // Copying through toString leaves the first JSON object as it was; each call adds one more
        // day to the static list.
        EpgEntry2.fromJson(new JSONObject(json.toString()).put("now_playing", 0)
                .put("start", "2026-12-14 12:00:00").put("end", "2026-12-14 13:00:00"),
                longDate, apiDate, dateTime, hourMinute);
        EpgEntry2.fromJson(new JSONObject(json.toString()).put("now_playing", 0)
                .put("start", "2026-12-17 12:00:00").put("end", "2026-12-17 13:00:00"),
                longDate, apiDate, dateTime, hourMinute);
        List<String> days = EpgEntry2.knownDates;
        // Sorted by plain text, the names would come out Monday, Thursday, Wednesday; the expected
        // order is by date.
        Collections.sort(days, new TrackComparator(1, longDate));
        assertEquals(Arrays.asList("Monday, 14. December 2026", "Wednesday, 16. December 2026",
                "Thursday, 17. December 2026"), days);
    }

    @Test
    public void shortEpgUnixTimesAreShownInLocalTime() throws Exception {
        SimpleDateFormat dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // 1797460200 and 1797462900 are 22:30 and 23:15 UTC on 16 December 2026.
        EpgEvent event = EpgEvent.fromJson(new JSONObject()
                .put("title", b64("Late News"))
                .put("description", b64("The day's news"))
                .put("start", "1797460200")
                .put("end", "1797462900"), dateTime);
        // The two values are 2700 seconds apart, which is the 45 minutes from 22:30 to 23:15.
        assertEquals("2026-12-16 22:30:00", event.start);
        assertEquals("2026-12-16 23:15:00", event.end);
    }
}
