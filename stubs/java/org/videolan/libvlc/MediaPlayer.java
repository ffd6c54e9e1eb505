// Stand-in for org.videolan.libvlc.MediaPlayer (libvlc needs native code). It draws and sounds
// nothing, but it really opens the media's URL (an HTTP GET with the LibVLC headers) on play() and
// goes through VLC's events on the main thread: Opening, Buffering, Playing, then EndReached when
// the known length has been played, or EncounteredError when the load fails (HTTP error status,
// refused connection, unknown host...). The length is taken from the response's
// X-Content-Duration / Content-Duration header (seconds) when there is one, else it is 0 (live).
// Position advances with the clock while playing; pause, seek, track and aspect calls are kept.
// The tracks are the ones the stream holds: a transport stream's program map table (read from its
// first bytes by the app player's parser) names them, and they are listed as libVLC does, "Disable"
// (id -1) first, then "Track 1 - [English]"... per audio / DVB subtitle stream, its id the stream's
// PID and its language the display name of the ISO 639 code (no bracket without a language). A
// stream without a PMT lists one unnamed audio track and no subtitles.
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.videolan.libvlc.interfaces.IMedia;

import app.core.Format2;
import app.core.ScreenPlayer;
import app.core.TrackGroup2;
import app.core.TrackSelectionInfo;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Map;

public class MediaPlayer {

    public static class Event extends VLCEvent {
        public static final int Opening = 0x102;
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;

        public Event(int type) {
            super(type);
        }
    }

    /** Listeners written against either event type are both served. */
    public interface EventListener {
        default void onEvent(Event event) {
            onEvent((VLCEvent) event);
        }

        default void onEvent(VLCEvent event) {
        }
    }

    public static class TrackDescription {
        public final int id;
        public final String name;

        public TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    final LibVLC libVlc;
    final IVLCVout.Output vout = new IVLCVout.Output();
    final Handler main = new Handler(Looper.getMainLooper());
    EventListener listener;
    Media media;
    String aspectRatio;
    float scale;
    int audioTrack = -1, spuTrack = -1;
    volatile boolean playing, released;
    long lengthMs;
    long basePositionMs;
    long playingSinceMs = -1;
    int session;
    IMedia.VideoTrack videoTrack;
    TrackSelectionInfo tracks;

    public MediaPlayer(LibVLC libVlc) {
        this.libVlc = libVlc;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public void setMedia(Media media) {
        this.media = media;
        lengthMs = 0;
        basePositionMs = 0;
        playingSinceMs = -1;
        videoTrack = null;
    }

    public void play() {
        if (released || media == null) return;
        if (!playing && videoTrack != null) { // resume after pause, or replay after the end
            if (lengthMs > 0 && basePositionMs >= lengthMs) basePositionMs = 0;
            playingSinceMs = SystemClock.elapsedRealtime();
            playing = true;
            post(Event.Playing);
            scheduleEnd();
            return;
        }
        if (playing) return;
        final int mySession = ++session;
        final Media m = media;
        post(Event.Opening);
        Thread t = new Thread(() -> open(m, mySession), "vlc-stand-in");
        t.setDaemon(true);
        t.start();
    }

    void open(Media m, int mySession) {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(m.uri.toString()).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            for (Map.Entry<String, String> h : libVlc.headers.entrySet()) {
                c.setRequestProperty(h.getKey(), h.getValue());
            }
            int code = c.getResponseCode();
            if (code < 200 || code >= 300) throw new java.io.IOException("HTTP " + code);
            String d = c.getHeaderField("X-Content-Duration");
            if (d == null) d = c.getHeaderField("Content-Duration");
            long length = 0;
            if (d != null) {
                try {
                    length = (long) (Double.parseDouble(d.trim()) * 1000);
                } catch (NumberFormatException ignored) {
                }
            }
            InputStream in = c.getInputStream();
            byte[] buf = new byte[8192];
            final TrackSelectionInfo found = ScreenPlayer.transportTracks(buf, in.readNBytes(buf, 0, buf.length)); // the first bytes arrive: buffering is done
            in.close();
            final long len = length;
            main.post(() -> {
                if (mySession != session || released) return;
                lengthMs = len;
                tracks = found;
                videoTrack = new IMedia.VideoTrack(1920, 1080);
                deliver(Event.Buffering);
                playing = true;
                playingSinceMs = SystemClock.elapsedRealtime();
                deliver(Event.Playing);
                vout.reportLayout(1920, 1080);
                scheduleEnd();
            });
        } catch (Exception e) {
            main.post(() -> {
                if (mySession != session || released) return;
                playing = false;
                deliver(Event.EncounteredError);
            });
        } finally {
            if (c != null) c.disconnect();
        }
    }

    void scheduleEnd() {
        if (lengthMs <= 0 || !playing) return;
        final int mySession = session;
        long left = lengthMs - getTime();
        main.postDelayed(() -> {
            if (mySession != session || released || !playing) return;
            if (getTime() >= lengthMs) {
                basePositionMs = lengthMs;
                playing = false;
                playingSinceMs = -1;
                deliver(Event.EndReached);
            } else {
                scheduleEnd();
            }
        }, Math.max(0, left));
    }

    long getTime() {
        long t = basePositionMs;
        if (playing && playingSinceMs >= 0) t += SystemClock.elapsedRealtime() - playingSinceMs;
        return lengthMs > 0 ? Math.min(t, lengthMs) : t;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        if (!playing) return;
        basePositionMs = getTime();
        playing = false;
        playingSinceMs = -1;
        post(Event.Paused);
    }

    public void stop() {
        session++;
        playing = false;
        playingSinceMs = -1;
        basePositionMs = 0;
        videoTrack = null;
        post(Event.Stopped);
    }

    public long getLength() {
        return lengthMs;
    }

    public float getPosition() {
        return lengthMs > 0 ? (float) getTime() / lengthMs : 0f;
    }

    public void setPosition(float position) {
        if (lengthMs <= 0) return;
        basePositionMs = (long) (Math.max(0f, Math.min(1f, position)) * lengthMs);
        if (playing) playingSinceMs = SystemClock.elapsedRealtime();
        scheduleEnd();
    }

    public IMedia.VideoTrack getCurrentVideoTrack() {
        return videoTrack;
    }

    public TrackDescription[] getAudioTracks() {
        if (videoTrack == null) return null;
        if (tracks == null) return new TrackDescription[]{new TrackDescription(-1, "Disable"), new TrackDescription(1, "Track 1")};
        return descriptions(tracks.trackGroups[1]);
    }

    public TrackDescription[] getSpuTracks() {
        if (videoTrack == null) return null;
        if (tracks == null) return new TrackDescription[]{new TrackDescription(-1, "Disable")};
        return descriptions(tracks.trackGroups[2]);
    }

    /** "Disable", then one "Track n - [Language]" per stream of the group, its id the stream's PID. */
    static TrackDescription[] descriptions(TrackGroup2 groups) {
        TrackDescription[] out = new TrackDescription[groups.length + 1];
        out[0] = new TrackDescription(-1, "Disable");
        for (int i = 0; i < groups.length; i++) {
            Format2 format = groups.get(i).formats[0];
            String name = "Track " + (i + 1);
            if (format.language != null) name += " - [" + languageName(format.language) + "]";
            out[i + 1] = new TrackDescription(Integer.parseInt(format.id), name);
        }
        return out;
    }

    /** The English name of an ISO 639-2 code: Locale knows the bibliographic codes (ger) by themselves, the terminology ones (deu) through their two-letter code. */
    static String languageName(String code) {
        for (String language : Locale.getISOLanguages()) {
            if (new Locale(language).getISO3Language().equals(code)) return new Locale(language).getDisplayLanguage(Locale.ENGLISH);
        }
        return new Locale(code).getDisplayLanguage(Locale.ENGLISH);
    }

    public boolean setAudioTrack(int index) {
        audioTrack = index;
        return true;
    }

    public boolean setSpuTrack(int index) {
        spuTrack = index;
        return true;
    }

    public void setAspectRatio(String aspect) {
        aspectRatio = aspect;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void release() {
        released = true;
        session++;
        playing = false;
    }

    void post(int type) {
        main.post(() -> {
            if (!released) deliver(type);
        });
    }

    void deliver(int type) {
        EventListener l = listener;
        if (l != null) l.onEvent(new Event(type));
    }
}
