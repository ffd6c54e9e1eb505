/*
 * Listens for the audio-becoming-noisy broadcast and posts itself to the given Handler, so the
 * reaction runs on that handler's thread. There it calls updatePlayback(-1, 3, false) on the
 * controller's player, but only while the TaskParameters instance reports enabled. Other broadcast
 * actions are ignored.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public final class NoisyAudioReceiver extends BroadcastReceiver implements Runnable {
    public final TaskParameters player;
    public final Handler handler;
    public final ConfigHolder2 controller;

    public NoisyAudioReceiver(TaskParameters taskParameters, Handler handler, ConfigHolder2 configHolder2) {
        this.player = taskParameters;
        this.handler = handler;
        this.controller = configHolder2;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
            this.handler.post(this);
        }
    }

    @Override
    public final void run() {
        if (this.player.enabled) {
            this.controller.player.updatePlayback(-1, 3, false);
        }
    }
}
