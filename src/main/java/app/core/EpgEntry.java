package app.core;

import java.io.Serializable;

/**
 * One programme of a portal channel's EPG, as ItemPageList reads it from the portal's JSON:
 * name and descr, the times as sent (time, t_time, t_time_to) and as shown (startText, stopText),
 * the duration in seconds, the archive flags and the play command; title and startTime are the
 * Xtream short EPG's (ApiClient.fetchEpgInfo).
 */
public final class EpgEntry implements Serializable {
    public String name;
    public String descr;
    public String mediaId;
    public String time;
    public int duration;
    public String tTime;
    public String tTimeTo;
    public String startText;
    public String stopText;
    public String cmd;
    public int open;
    public int markArchive;
    public String title;
    public String startTime;
}
