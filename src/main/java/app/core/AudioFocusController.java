/*
 * Tracks and changes the player's audio focus through AudioManager, using an AudioFocusRequest on
 * API 26 and later and the older listener-based calls below it. updateAudioFocus requests focus
 * when allowed and abandonFocus gives it back. Both route state changes through applyFocusState,
 * which derives a volume multiplier and pushes the scaled volume to the player held by listener.
 * focusState, focusGain, attributes and the cached focusRequest are shared by these methods, and
 * attributes must be set before a request is built.
 */
package app.core;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;

import app.core.MediaUtil;

public final class AudioFocusController {

    /**
     * Scales the player volume; within this class only applyFocusState changes it.
     */
    public float volumeMultiplier = 1.0f;
    public final AudioManager audioManager;
    public ConfigHolder2 listener;
    public final FocusChangeHandler focusChangeListener;
    public AudioAttributes attributes;
    public AudioFocusRequest focusRequest;

    public int focusGain;
    /**
     * Set to 0 after abandoning or a refused request and to 1 after a granted one; while it is 0,
     * abandonFocus does nothing.
     */
    public int focusState;

    public AudioFocusController(Context context, Handler handler, ConfigHolder2 listener) {
        AudioManager am = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // getClass() throws NullPointerException here if the service lookup returned null, before
        // any field is assigned.
        am.getClass();
        this.audioManager = am;
        this.listener = listener;
        this.focusChangeListener = new FocusChangeHandler(this, handler);
        this.focusState = 0;
    }

    public final void abandonFocus() {
        if (this.focusState == 0) return;
        // On API 26+ focus is abandoned through the stored request; if none was ever built nothing
        // is sent, but the state is still reset below.
        if (MediaUtil.SDK_INT >= 26) {
            AudioFocusRequest request = this.focusRequest;
            if (request != null) {
                PlatformCompat.abandonAudioFocus(this.audioManager, request);
            }
        } else {
            this.audioManager.abandonAudioFocus(this.focusChangeListener);
        }
        this.applyFocusState(0);
    }

    public final void updatePlaybackState(int voiceActivityState) {
        if (this.listener != null) {
            Controller2 player = this.listener.player;
            boolean wasPlaying = player.getPlayWhenReady();
            // The second argument is 1 when the state is 1 or playback was not wanted, otherwise
            // 2; for example, state 0 while playing passes 2.
            player.updatePlayWhenReady(voiceActivityState, voiceActivityState == 1 || !wasPlaying ? 1 : 2, wasPlaying);
        }
    }

    public final void resetAttributes() {
        // Clears attributes and focusGain together when attributes are set; the cached
        // focusRequest is left as it is.
        if (!MediaUtil.areEqual(this.attributes, null)) {
            this.attributes = null;
            this.focusGain = 0;
        }
    }

    public final void applyFocusState(int newState) {
        float newMultiplier;
        // A call with the current state returns here, so the volume is not sent again.
        if (this.focusState == newState) {
            return;
        }

        this.focusState = newState;

        // state 3 lowers the volume to 20%
        if (focusState == 3) {
            newMultiplier = 0.2f;
        } else {
            newMultiplier = 1.0f;
        }

        // The renderer message goes out only when the multiplier changes; for example, moving
        // between states 0 and 1 keeps 1.0 and sends nothing.
        if (this.volumeMultiplier != newMultiplier) {
            this.volumeMultiplier = newMultiplier;

            if (listener != null) {
                Controller2 controller = this.listener.player;

                // Example: player volume 0.5 with a multiplier of 0.2 on
                // controller.audioFocusController sends 0.1.
                float scaledVolume = controller.volume * controller.audioFocusController.volumeMultiplier;

                controller.sendRendererMessage(1, 2, scaledVolume);
            }
        }
    }

    public final int updateAudioFocus(final int singleTrackDecoration, final boolean blockLiveEdgeSeekDiscontinuity) {
        // Focus is requested only when the first argument is not 1 and focusGain is 1; otherwise
        // any held focus is dropped and the flag alone chooses between 1 and -1.
        final boolean shouldAbandon = singleTrackDecoration == 1 || this.focusGain != 1;
        if (shouldAbandon) {
            this.abandonFocus();
            return blockLiveEdgeSeekDiscontinuity ? 1 : -1;
        }
        if (!blockLiveEdgeSeekDiscontinuity) {
            return -1;
        }
        int requestAudioFocus = 1;
        // When focus is already held (state 1), the method returns 1 without asking AudioManager
        // again.
        if (this.focusState != 1) {
            if (MediaUtil.SDK_INT >= 26) {
                // The request is built once and reused on later calls, so it keeps the gain,
                // attributes and listener it was built with.
                if (this.focusRequest == null) {
                    final AudioFocusRequest.Builder build;
                    if (this.focusRequest == null) {
                        PlatformCompat.noop();
                        build = PlatformCompat.newAudioFocusRequestBuilder(this.focusGain);
                    } else {
                        PlatformCompat.noop();
                        build = PlatformCompat.newAudioFocusRequestBuilderFrom(this.focusRequest);
                    }
                    // Ducking pauses playback instead when the content type is 1, which
                    // AudioAttributes defines as speech.
                    final boolean space = this.attributes != null && this.attributes.getContentType() == 1;
                    // Throws NullPointerException if attributes is still null, so they must be set
                    // before the first request.
                    this.attributes.getClass();
                    this.focusRequest = build.setAudioAttributes(this.attributes).setWillPauseWhenDucked(space).setOnAudioFocusChangeListener(this.focusChangeListener).build();
                }
                requestAudioFocus = this.audioManager.requestAudioFocus(this.focusRequest);
            } else {
                final AudioManager audioManager = this.audioManager;
                final FocusChangeHandler focusChangeListener = this.focusChangeListener;
                this.attributes.getClass();
                requestAudioFocus = audioManager.requestAudioFocus(focusChangeListener, MediaUtil.getStreamTypeForAudioUsage(this.attributes.getUsage()), this.focusGain);
            }
            // 1 is AudioManager's granted result; any other answer records state 0 and is reported
            // as -1.
            if (requestAudioFocus == 1) {
                this.applyFocusState(1);
            } else {
                this.applyFocusState(0);
                requestAudioFocus = -1;
            }
        }
        return requestAudioFocus;
    }
}
