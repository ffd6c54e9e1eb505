/*
 * Builds an ArchiveProgram from one JSON program entry. The title and description arrive
 * Base64-encoded and are decoded as UTF-8. The start and end times are read in the server time
 * zone and rewritten through formatter in the device's default zone. The work runs in three
 * guarded stages, and a failure in any stage prints the stack trace and returns the object filled
 * only up to that point, so callers can see null strings or zero ints.
 */
package app.core;

import android.util.Base64;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

public final class ArchiveProgram implements Serializable {
    public String id;
    public String title;
    public String description;
    public String startTime;
    public String endTime;
    public int nowPlaying;
    public int hasArchive;
    /**
     * fromJson gives parseFormat AppConfig.serverTimezone, while formatter keeps the default zone;
     * that difference is what shifts the stored start and end into local time.
     */
    public final SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static ArchiveProgram fromJson(JSONObject jsonObject) {
        ArchiveProgram archiveProgram = new ArchiveProgram();
        try {
            archiveProgram.title = new String(Base64.decode(jsonObject.getString("title"), 0), "UTF-8");
            archiveProgram.description = new String(Base64.decode(jsonObject.getString("description"), 0), "UTF-8");
            archiveProgram.hasArchive = jsonObject.getInt("has_archive");
            archiveProgram.id = jsonObject.getString("id");
        } catch (Exception e) {
            e.printStackTrace();
            return archiveProgram;
        }
        try {
            archiveProgram.parseFormat.setTimeZone(TimeZone.getTimeZone(AppConfig.serverTimezone));
        } catch (Exception e) {
            e.printStackTrace();
            return archiveProgram;
        }
        SimpleDateFormat simpleDateFormat = archiveProgram.formatter;
        try {
            archiveProgram.startTime = simpleDateFormat.format(archiveProgram.parseFormat.parse(jsonObject.getString("start")));
            archiveProgram.endTime = simpleDateFormat.format(archiveProgram.parseFormat.parse(jsonObject.getString("end")));
            archiveProgram.nowPlaying = jsonObject.getInt("now_playing");
            Date startDate = archiveProgram.parseFormat.parse(archiveProgram.startTime);
            // Both re-parses use the same zone, so the difference is the real length: 09:00:00 to
            // 10:30:00 gives 5400000 ms, which is hours 1 and minutes 30.
            long time = archiveProgram.parseFormat.parse(archiveProgram.endTime).getTime() - startDate.getTime();
            long hours = time / 3600000;
            long minutes = (time / 60000) % 60;
            return archiveProgram;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return archiveProgram;
    }
}
