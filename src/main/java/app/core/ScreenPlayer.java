/*
 * Plays media on a clock rather than by decoding. The position is basePositionMs plus the wall
 * time since runningSinceMs scaled by the speed, and runningSinceMs is -1 whenever the clock is
 * stopped. load starts a background probe whose result is posted to the main handler, and loadId
 * is a generation number: every load and stop increments it, and posted results or end timers
 * carrying an older number are dropped. scheduleEnd posts a timer for the time left until
 * durationMs, and when it fires the player moves to state 4. Every setter that changes speed,
 * pause or position first folds the running time into basePositionMs so no elapsed time is lost.
 */
package app.core;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's media player. Pictures and sound are not decoded here: the player opens the source's
 * URL, reads enough of it to learn the duration (an HLS playlist's segment lengths, a DASH
 * manifest's mediaPresentationDuration, or a progressive stream's X-Content-Duration header) and
 * then plays on the clock. States: 1 idle, 2 buffering, 3 ready, 4 ended. A failed load (refused
 * connection, HTTP error status, unreadable playlist) moves it to idle with getError() set and is
 * reported to the listeners' onPlayerError. Events are delivered on the main thread.
 */
public final class ScreenPlayer {
    /**
     * Equal to Long.MIN_VALUE + 1; marks a duration that is unknown, as for a live stream, and
     * turns off clamping and end timers.
     */
    public static final long TIME_UNSET = -9223372036854775807L;

    public final PlayerBuilder builder;
    /**
     * Iterating a copy-on-write list lets a listener add another listener during a callback
     * without disturbing the loop that is delivering it.
     */
    public final CopyOnWriteArrayList<PlayerEventListener2> listeners = new CopyOnWriteArrayList<>();
    /**
     * Probe results from the loader thread are posted through this handler, so state changes and
     * callbacks run on the main looper.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Format mediaSource;
    public SurfaceView surfaceView;
    public PlaybackException error;
    public int status = 1;
    public boolean playWhenReady;
    public boolean prepared;
    public boolean released;
    public float volume = 1.0f;
    public long durationMs = TIME_UNSET;
    /**
     * The position frozen at the last pause, seek, speed change or stop.
     */
    public long basePositionMs;
    /**
     * The elapsed-realtime at which the clock last restarted from basePositionMs, or -1 while
     * stopped.
     */
    public long runningSinceMs = -1;
    /**
     * Generation counter compared by posted probe results and end timers.
     */
    public int loadId;
    public PlaybackParameters2 playbackParameters = PlaybackParameters2.DEFAULT;

    public ScreenPlayer(PlayerBuilder builder) {
        this.builder = builder;
    }

    public void addListener(PlayerEventListener2 listener) {
        // Null and already-added listeners are ignored, so each listener hears each event once.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void setVideoSurface(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void setVideoSurfaceView(SurfaceView surfaceView) {
        setVideoSurface(surfaceView);
    }

    /** Replaces the media and loads it now, as a source set on the player starts it. */
    public void setMediaSource(Format mediaSource) {
        this.mediaSource = mediaSource;
        // Clearing duration, position and error first means getters report an unknown length and
        // position 0 until the probe answers.
        this.durationMs = TIME_UNSET;
        this.basePositionMs = 0;
        this.runningSinceMs = -1;
        this.error = null;
        load();
    }

    public void setSource(Format mediaSource) {
        setMediaSource(mediaSource);
    }

    /** Plays the first source of the list; the player holds one item at a time. */
    public void setMediaSources(java.util.List<Format> mediaSources, boolean resetPosition) {
        // An empty list sets a null source, on which load returns at once and leaves the state
        // unchanged.
        setMediaSource(mediaSources.isEmpty() ? null : mediaSources.get(0));
    }

    public void prepare() {
        prepared = true;
        // Loads only from idle, for example after stop or a failed load; a source that is already
        // buffering or ready is not probed a second time.
        if (mediaSource != null && status == 1) load();
    }

    /** Sets the media and prepares it in one call. */
    public void prepare(Format mediaSource) {
        setMediaSource(mediaSource);
        prepare();
    }

    public void initialize() {
        prepare();
    }

    public void setup() {
        prepare();
    }

    public void applyVideoSettings() {
        prepare();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        // An unchanged value returns before any event or clock change.
        if (this.playWhenReady == playWhenReady) return;
        boolean wasPlaying = isPlaying();
        // Freezes the position before changing the flag. For example, base 10000 ms with the clock
        // running 5000 ms at speed 1 becomes base 15000 ms.
        basePositionMs = currentPosition();
        // The clock only runs while playing in the ready state; buffering or idle keep it stopped
        // until load or seek starts it.
        runningSinceMs = playWhenReady && status == 3 ? SystemClock.elapsedRealtime() : -1;
        this.playWhenReady = playWhenReady;
        // onPlayingChanged fires only when isPlaying actually flips, not on every flag change.
        if (wasPlaying != isPlaying()) notifyPlaying();
        scheduleEnd();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setAutoPlay(boolean playWhenReady) {
        setPlayWhenReady(playWhenReady);
    }

    public boolean isPaused() {
        return !playWhenReady;
    }

    public void setPaused(boolean paused) {
        setPlayWhenReady(!paused);
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void setPlaying(boolean playing) {
        setPlayWhenReady(playing);
    }

    public void pause() {
        setPlayWhenReady(false);
    }

    public boolean isPlaying() {
        return playWhenReady && status == 3;
    }

    public boolean isPlaybackRunning() {
        return isPlaying();
    }

    public boolean isReady() {
        return status == 3;
    }

    public int getStatus() {
        return status;
    }

    public int getState() {
        return status;
    }

    public int getPlaybackState() {
        return status;
    }

    /** The URL of the current media, or null when there is none. */
    public String getUrl() {
        if (mediaSource == null || mediaSource.getMediaItem() == null) return null;
        return String.valueOf(mediaSource.getMediaItem().source.uri);
    }

    /** The track type of each renderer: video, audio, text, metadata, camera motion. */
    public int getRendererType(int index) {
        return RENDERER_TYPES[index];
    }

    static final int[] RENDERER_TYPES = {2, 1, 3, 5, 6};

    public int getTrackType(int index) {
        return getRendererType(index);
    }

    /** The format of the video being shown; null, as this player decodes no pictures. */
    public Format getVideoFormat() {
        return null;
    }

    /** The player must be used from the main thread. */
    public void verifyThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread.");
        }
    }

    public PlaybackException getError() {
        return error;
    }

    public float getVolume() {
        return volume;
    }

    public float getAlpha() {
        return getVolume();
    }

    public long getDuration() {
        return durationMs;
    }

    public long getCurrentPosition() {
        return currentPosition();
    }

    public long getBufferedPosition() {
        // Once the length is known, the whole media counts as buffered.
        return durationMs == TIME_UNSET ? currentPosition() : durationMs;
    }

    public long bufferedPosition() {
        return getBufferedPosition();
    }

    public void seekTo(long positionMs) {
        // Clamps to the range 0 to duration. For example, -500 becomes 0, and 90000 with a 60000
        // ms duration becomes 60000.
        long p = Math.max(0, positionMs);
        if (durationMs != TIME_UNSET) p = Math.min(p, durationMs);
        basePositionMs = p;
        // Restarts a running clock so time counts on from the new position.
        if (runningSinceMs >= 0) runningSinceMs = SystemClock.elapsedRealtime();
        // Seeking back from the ended state returns to ready and restarts the clock if play was
        // requested. A seek to the exact end stays ended.
        if (status == 4 && p < durationMs) {
            if (playWhenReady) runningSinceMs = SystemClock.elapsedRealtime();
            setStatus(3);
            if (playWhenReady) notifyPlaying();
        }
        // Earlier posted end checks are not removed; each one re-reads the position when it fires,
        // and one more is posted for the new position.
        scheduleEnd();
    }

    /** Runs a player command; command 5 seeks within the current item. */
    public void seekWithCommand(int command, long positionMs) {
        // Any command other than 5 does nothing.
        if (command == 5) seekTo(positionMs);
    }

    public void seekTo(int command, long positionMs) {
        seekWithCommand(command, positionMs);
    }

    public void seekInCurrentItem(int command, long positionMs) {
        seekWithCommand(command, positionMs);
    }

    public void sendCommand(int command, long positionMs) {
        seekWithCommand(command, positionMs);
    }

    public PlaybackParameters2 getPlaybackParameters() {
        return playbackParameters;
    }

    /** Changes the speed from now on; the position played so far is kept. */
    public void setPlaybackParameters(PlaybackParameters2 parameters) {
        // Folds the time already played into the base at the old speed. For example, 4000 ms at
        // speed 1 followed by 2000 ms at speed 2 gives 8000 ms.
        basePositionMs = currentPosition();
        if (runningSinceMs >= 0) runningSinceMs = SystemClock.elapsedRealtime();
        playbackParameters = parameters;
        scheduleEnd();
    }

    public void stop() {
        // Incrementing loadId drops any probe result or end timer still pending for the current
        // media.
        loadId++;
        basePositionMs = currentPosition();
        runningSinceMs = -1;
        // Read before the state turns idle, because isPlaying is always false after that.
        boolean wasPlaying = isPlaying();
        setStatus(1);
        if (wasPlaying) notifyPlaying();
    }

    public void stopPlayback() {
        stop();
    }

    /** Stops and forgets the media, as a fresh player. */
    public void reset() {
        // stop has already left the state at 1, so reset only clears the media, length, position
        // and error, without another state event.
        stop();
        mediaSource = null;
        durationMs = TIME_UNSET;
        basePositionMs = 0;
        error = null;
    }

    public void releasePlayer() {
        release();
    }

    public void release() {
        // released makes load and every posted callback return early, and clearing the listeners
        // ensures no further events are delivered.
        stop();
        released = true;
        listeners.clear();
    }

    long currentPosition() {
        long p = basePositionMs;
        // Elapsed wall time is scaled by the speed. For example, base 2000 ms, 3000 ms elapsed and
        // speed 1.5 gives 6500 ms, which is then capped at the duration when it is known.
        if (runningSinceMs >= 0) p += (long) ((SystemClock.elapsedRealtime() - runningSinceMs) * playbackParameters.speed);
        return durationMs != TIME_UNSET ? Math.min(p, durationMs) : p;
    }

    void setStatus(int newStatus) {
        // Repeating the same state sends no onPlaybackStateChanged.
        if (status == newStatus) return;
        status = newStatus;
        for (PlayerEventListener2 l : listeners) l.onPlaybackStateChanged(newStatus);
    }

    void notifyPlaying() {
        boolean playing = isPlaying();
        for (PlayerEventListener2 l : listeners) l.onPlayingChanged(playing);
    }

    void scheduleEnd() {
        // With no known length, or while paused, no end timer is posted; a live stream therefore
        // never reaches state 4.
        if (durationMs == TIME_UNSET || !isPlaying()) return;
        final int id = loadId;
        handler.postDelayed(() -> {
            if (id != loadId || released || !isPlaying()) return;
            // A timer that fires early, for example because of rounding or a speed change, posts
            // another for the time that is left.
            if (currentPosition() >= durationMs) {
                basePositionMs = durationMs;
                runningSinceMs = -1;
                setStatus(4);
                notifyPlaying();
            } else {
                scheduleEnd();
            }
        }, Math.max(0, (long) ((durationMs - currentPosition()) / playbackParameters.speed)));
    }

    void load() {
        // There is nothing to probe after release or without a media item.
        if (released || mediaSource == null || mediaSource.getMediaItem() == null) return;
        // This load's generation; a newer load or a stop makes its result stale.
        final int id = ++loadId;
        final Uri uri = mediaSource.getMediaItem().source.uri;
        error = null;
        boolean wasPlaying = isPlaying();
        setStatus(2);
        // Entering buffering ends playback, so listeners that saw playing hear it stop.
        if (wasPlaying) notifyPlaying();
        // The network probe runs off the main thread, and only its result is posted back.
        Thread t = new Thread(() -> {
            try {
                final TrackSelectionInfo[] tracks = new TrackSelectionInfo[1];
                long d = probe(uri.toString(), 0, tracks);
                handler.post(() -> {
                    // A result for media that was replaced or stopped meanwhile is dropped.
                    if (id != loadId || released) return;
                    durationMs = d;
                    PlayerEventListener6 selector = trackSelector();
                    // The selector learns the transport stream tracks, or null when the media is
                    // not a transport stream.
                    if (selector != null) selector.trackInfo = tracks[0];
                    // The clock starts at the current base only if play was already requested.
                    runningSinceMs = playWhenReady ? SystemClock.elapsedRealtime() : -1;
                    setStatus(3);
                    // The renderer shows no pictures, but tells the screens that the first frame is up.
                    for (PlayerEventListener2 l : listeners) if (l instanceof PlayerEventListener) ((PlayerEventListener) l).onRenderedFirstFrame();
                    if (playWhenReady) notifyPlaying();
                    scheduleEnd();
                });
            } catch (PlaybackException e) {
                handler.post(() -> {
                    if (id != loadId || released) return;
                    error = e;
                    // A failed load returns to idle, so a later prepare call loads again.
                    setStatus(1);
                    for (PlayerEventListener2 l : listeners) l.onPlayerError(e);
                });
            }
        }, "player-load");
        // Daemon, so a probe still waiting on the network does not keep the process alive.
        t.setDaemon(true);
        t.start();
    }

    /**
     * The tracks a transport stream's program map table (PMT, found through the PAT) lists, per
     * renderer (RENDERER_TYPES): video, audio (language from its ISO 639 descriptor) and DVB
     * subtitles; null when the start of the stream holds no PMT.
     */
    public static TrackSelectionInfo transportTracks(byte[] b, int n) {
        int pmtPid = -1;
        ArrayList<TrackGroup> video = new ArrayList<>(), audio = new ArrayList<>(), text = new ArrayList<>();
        boolean found = false;
        // Walks whole 188-byte packets and skips those without the sync byte or the
        // payload-unit-start bit.
        for (int p = 0; p + 188 <= n; p += 188) {
            if ((b[p] & 0xff) != 0x47 || (b[p + 1] & 0x40) == 0) continue;  // sync byte; a section starts here
            // The PID is 13 bits, spread over the low bits of bytes 1 and 2.
            int pid = (b[p + 1] & 0x1f) << 8 | (b[p + 2] & 0xff);
            int s = p + 4;
            if ((b[p + 3] & 0x20) != 0) s += 1 + (b[s] & 0xff);           // adaptation field
            if (s >= p + 188) continue;
            s += 1 + (b[s] & 0xff);                                        // pointer field
            // Needs the 12 bytes of a section header inside this packet.
            if (s + 12 > p + 188) continue;
            // section_length counts the bytes after itself, so the 3 header bytes are added and
            // the 4-byte CRC is dropped. A section that runs past this packet is cut at the
            // packet's end.
            int end = Math.min(p + 188, s + 3 + ((b[s + 1] & 0x0f) << 8 | (b[s + 2] & 0xff)) - 4);  // without the CRC
            // PID 0 with table id 0 is the PAT. Its 4-byte entries start after the 8-byte header,
            // and program number 0 is skipped, so the first nonzero program's PMT PID is taken.
            if (pid == 0 && b[s] == 0) {
                for (int e = s + 8; e + 4 <= end && pmtPid < 0; e += 4) {
                    if (((b[e] & 0xff) << 8 | (b[e + 1] & 0xff)) != 0) pmtPid = (b[e + 2] & 0x1f) << 8 | (b[e + 3] & 0xff);
                }
            } else if (pid == pmtPid && b[s] == 2) {
                found = true;
                // Skips program_info_length; each stream entry is 5 bytes plus its ES info length.
                for (int e = s + 12 + ((b[s + 10] & 0x0f) << 8 | (b[s + 11] & 0xff)); e + 5 <= end; ) {
                    int type = b[e] & 0xff, esPid = (b[e + 1] & 0x1f) << 8 | (b[e + 2] & 0xff), len = (b[e + 3] & 0x0f) << 8 | (b[e + 4] & 0xff);
                    String lang = null;
                    boolean subtitles = false, ac3 = false;
                    for (int d = e + 5; d + 2 <= Math.min(end, e + 5 + len); d += 2 + (b[d + 1] & 0xff)) {
                        int tag = b[d] & 0xff;
                        // Tag 0x0a is the ISO 639 language descriptor and 0x59 is the DVB
                        // subtitling descriptor; each starts with a three-letter language code.
                        if ((tag == 0x0a || tag == 0x59) && lang == null && (b[d + 1] & 0xff) >= 3) lang = new String(b, d + 2, 3, java.nio.charset.StandardCharsets.US_ASCII);
                        subtitles |= tag == 0x59;
                        // Tag 0x6a is the DVB AC-3 descriptor.
                        ac3 |= tag == 0x6a;
                    }
                    // Maps stream types 0x1b, 0x24 and 0x02 to video, 0x0f, 0x03, 0x04 and 0x81 to
                    // audio, and the subtitling descriptor to text. Other streams are not listed.
                    String mime = type == 0x1b ? "video/avc" : type == 0x24 ? "video/hevc" : type == 0x02 ? "video/mpeg2"
                            : type == 0x0f ? "audio/mp4a-latm" : type == 0x03 || type == 0x04 ? "audio/mpeg" : type == 0x81 || ac3 ? "audio/ac3"
                            : subtitles ? "application/dvbsubs" : null;
                    if (mime != null) {
                        ArrayList<TrackGroup> list = mime.startsWith("video") ? video : mime.startsWith("audio") ? audio : text;
                        // The group and format ids are the PID as text, and the last argument is
                        // the track's index within its own list.
                        list.add(new TrackGroup(String.valueOf(esPid), new Format2(String.valueOf(esPid), lang, lang, mime, mime, -1, list.size())));
                    }
                    e += 5 + len;
                }
            }
        }
        if (!found) return null;
        // One group per entry of RENDERER_TYPES: video, audio and text from the PMT, with metadata
        // and camera motion left empty.
        return new TrackSelectionInfo(RENDERER_TYPES.clone(), new TrackGroup2[]{new TrackGroup2(video.toArray(new TrackGroup[0])),
                new TrackGroup2(audio.toArray(new TrackGroup[0])), new TrackGroup2(text.toArray(new TrackGroup[0])), TrackGroup2.EMPTY, TrackGroup2.EMPTY},
                new int[RENDERER_TYPES.length], new int[RENDERER_TYPES.length][][], TrackGroup2.EMPTY);
    }

    static final Pattern EXTINF = Pattern.compile("#EXTINF:\\s*([0-9.]+)");
    /**
     * Matches ISO 8601 hours, minutes and seconds only. For example, PT1H2M3.5S is 3723.5 s, or
     * 3723500 ms. A duration with days does not match, which gives TIME_UNSET.
     */
    static final Pattern MPD_DURATION = Pattern.compile("mediaPresentationDuration=\"PT(?:([0-9.]+)H)?(?:([0-9.]+)M)?(?:([0-9.]+)S)?\"");

    /** The track selector the screen handed the builder; it learns the tracks of each loaded media. */
    public PlayerEventListener6 trackSelector() {
        // Returns the first of the three builder fields that is a PlayerEventListener6, checked in
        // this order.
        for (Object o : new Object[]{builder.trackSelector, builder.trackSelectorSupplier, builder.selectorSupplier}) {
            if (o instanceof PlayerEventListener6) return (PlayerEventListener6) o;
        }
        return null;
    }

    /** Opens url and returns the duration in ms, or TIME_UNSET for a live or unknown length; a transport stream's tracks go to tracks[0]. */
    static long probe(String url, int depth, TrackSelectionInfo[] tracks) throws PlaybackException {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            int code;
            try {
                code = c.getResponseCode();
            } catch (IOException e) {
                // A refused or timed-out connection becomes a network connection error that names
                // the URL.
                throw new PlaybackException("Unable to connect to " + url, e, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED);
            }
            if (code < 200 || code >= 300) {
                throw new PlaybackException("Response code: " + code, null, PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS);
            }
            // A missing content type becomes the text "null", so the checks below still run
            // without a null check.
            String type = String.valueOf(c.getContentType()).toLowerCase();
            String path = url.toLowerCase();
            boolean hls = path.contains(".m3u") || type.contains("mpegurl");
            boolean dash = path.contains(".mpd") || type.contains("dash+xml");
            String header = c.getHeaderField("X-Content-Duration");
            // The header is in seconds. For example, "123.4" gives 123400 ms, and an unparsable
            // value falls through to the stream scan.
            if (header != null && !hls && !dash) { // a playlist's length is its own
                try {
                    return (long) (Double.parseDouble(header.trim()) * 1000);
                } catch (NumberFormatException ignored) {
                }
            }
            if (!hls && !dash) {
                byte[] head = new byte[4096];
                // Reads up to 4096 bytes and passes the count actually read, so a short stream is
                // scanned only as far as it goes.
                tracks[0] = transportTracks(head, c.getInputStream().readNBytes(head, 0, head.length));
                return TIME_UNSET;
            }
            ArrayList<String> lines = new ArrayList<>();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(c.getInputStream(), "UTF-8"))) {
                // Stops after 100000 lines, so a very large playlist is only partly summed.
                for (String line; (line = r.readLine()) != null && lines.size() < 100000; ) lines.add(line.trim());
            }
            if (dash) {
                Matcher m = MPD_DURATION.matcher(String.join("\n", lines));
                // A manifest without a matching attribute, as for live DASH, has an unknown
                // length.
                if (!m.find()) return TIME_UNSET;
                double s = 0;
                if (m.group(1) != null) s += Double.parseDouble(m.group(1)) * 3600;
                if (m.group(2) != null) s += Double.parseDouble(m.group(2)) * 60;
                if (m.group(3) != null) s += Double.parseDouble(m.group(3));
                return (long) (s * 1000);
            }
            if (lines.isEmpty() || !lines.get(0).startsWith("#EXTM3U")) {
                throw new PlaybackException("Input does not start with the #EXTM3U header.", null, PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED);
            }
            double total = 0;
            boolean ended = false;
            for (int i = 0; i < lines.size(); i++) {
                String line = lines.get(i);
                // A master playlist is followed to the first URI line after its first STREAM-INF,
                // resolved against this URL. Depth 1 stops a nested master from being followed
                // again.
                if (line.startsWith("#EXT-X-STREAM-INF") && depth == 0) {
                    for (int j = i + 1; j < lines.size(); j++) {
                        String variant = lines.get(j);
                        if (!variant.isEmpty() && !variant.startsWith("#")) {
                            return probe(new URL(new URL(url), variant).toString(), 1, tracks);
                        }
                    }
                }
                Matcher m = EXTINF.matcher(line);
                if (m.find()) total += Double.parseDouble(m.group(1));
                if (line.startsWith("#EXT-X-ENDLIST")) ended = true;
            }
            // Without ENDLIST the playlist is live, so its length is unknown. For example,
            // segments of 6, 6 and 4.5 s with ENDLIST give 16500 ms.
            return ended ? (long) (total * 1000) : TIME_UNSET;
        } catch (PlaybackException e) {
            throw e;
        } catch (IOException | RuntimeException e) {
            // Other I/O and runtime errors, such as a malformed URL or an unparsable number, are
            // reported as a network connection failure.
            throw new PlaybackException(String.valueOf(e.getMessage()), e, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED);
        } finally {
            // Each call disconnects its own connection, including after a redirect into a variant
            // probe.
            if (c != null) c.disconnect();
        }
    }
}
