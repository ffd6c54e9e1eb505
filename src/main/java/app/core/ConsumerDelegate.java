/*
 * Turns one captured player snapshot into a listener callback: the constructor fixes which
 * callback to call and which snapshot field it receives, and accept applies that call to whatever
 * listener it is given. Both fields are final, so one instance can be applied to any number of
 * listeners.
 */
package app.core;

public final class ConsumerDelegate implements Consumer {
    public final int kind;
    public final PlayerSnapshot source;

    public ConsumerDelegate(PlayerSnapshot playerSnapshot, int i) {
        this.kind = i;
        this.source = playerSnapshot;
    }

    @Override
    public final void accept(Object obj) {

        // Every branch casts obj, so passing anything other than a PlayerEventListener throws
        // ClassCastException.
        PlayerSnapshot playerSnapshot = this.source;
        // Kinds 0 to 7 each pick one listener method; any other value, including a negative one,
        // falls to onRepeatModeChanged with the playback state.
        switch (this.kind) {
            case 0:
                ((PlayerEventListener) obj).onPlaybackStateChanged(playerSnapshot.playbackSuppressionReason);
                return;
            case 1:
                ((PlayerEventListener) obj).onShuffleModeEnabledChanged(Controller2.isActive(playerSnapshot));
                return;
            case 2:
                ((PlayerEventListener) obj).onTracksChanged(playerSnapshot.playbackParameters);
                return;
            case 3:
                ((PlayerEventListener) obj).onMetadataChanged(playerSnapshot.playbackError);
                return;
            case 4:
                ((PlayerEventListener) obj).onMetadata(playerSnapshot.playbackError);
                return;
            case 5:
                ((PlayerEventListener) obj).onPlaybackParametersChanged(playerSnapshot.trackSelectorResult.selection);
                return;
            case 6:
                PlayerEventListener playerEventListener = (PlayerEventListener) obj;
                // Kind 6 sends the same loading flag to two callbacks: skip-silence first, then
                // loading-state.
                playerEventListener.onSkipSilenceEnabledChanged(playerSnapshot.loading);
                playerEventListener.onLoadingStateChanged(playerSnapshot.loading);
                return;
            case 7:
                PlayerEventListener playerEventListener2 = (PlayerEventListener) obj;
                playerEventListener2.onPlayerStateChanged(playerSnapshot.playbackState, playerSnapshot.playWhenReady);
                return;
            default:
                ((PlayerEventListener) obj).onRepeatModeChanged(playerSnapshot.playbackState);
                return;
        }
    }
}
