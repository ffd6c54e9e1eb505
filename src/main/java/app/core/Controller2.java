package app.core;

/**
 * The player engine's own state, as its listeners and helpers read it: the analytics collector
 * (listener, also reached as player), the metadata, the listener sets, the play-when-ready flag,
 * the volume and its audio focus controller.
 */
public final class Controller2 {
    /** The analytics collector; listener and player are the same object. */
    public Object listener;
    public Object player;
    /** Action waiting for the playback thread; cleared when it has run. */
    public Object pendingAction;
    public MediaItem staticMetadata;
    public MediaItem mediaMetadata;
    public final ListenerSet listeners = new ListenerSet();
    public final ListenerSet eventDispatcher = listeners;
    public final ListenerSet eventSender = listeners;
    public boolean autoPlay;
    public Object currentSurface;
    public DeviceInfo error;
    public float volume = 1.0f;
    /** The volume the audio renderer was last given (volume times the focus multiplier). */
    public float rendererVolume = 1.0f;
    public AudioFocusController audioFocusController;
    public boolean playWhenReady;
    public int playWhenReadyReason;

    /** True while the snapshot is ready, wants to play and nothing suppresses playback. */
    public static boolean isActive(PlayerSnapshot snapshot) {
        return snapshot.playbackState == 3 && snapshot.playWhenReady && snapshot.playbackSuppressionReason == 0;
    }

    /** The metadata to report: the static metadata (no timeline item adds more here). */
    public MediaItem buildMediaMetadata() {
        return staticMetadata;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * Plays only when asked to and the command allows it; command -1 (do not play) pauses.
     */
    public void updatePlayWhenReady(int playerCommand, int reason, boolean playWhenReady) {
        this.playWhenReady = playWhenReady && playerCommand != -1;
        this.playWhenReadyReason = reason;
    }

    public void updatePlayback(int playerCommand, int reason, boolean playWhenReady) {
        updatePlayWhenReady(playerCommand, reason, playWhenReady);
    }

    /** Track type 1 (audio), message 2 (volume): the renderer volume. */
    public void sendRendererMessage(int trackType, int messageType, Object payload) {
        if (trackType == 1 && messageType == 2) {
            rendererVolume = (Float) payload;
        }
    }
}
