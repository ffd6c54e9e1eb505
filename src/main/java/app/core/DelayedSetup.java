package app.core;

import com.jalvorio.modernz.m3u_multiscreen;

/**
 * Posted by LayoutUpdater once a multiscreen slot has its new player: loads the slot's stream
 * (layout.text) into that player, listens to it through PlayerStateListener2 and prepares it.
 * Slot 0 to 3 is the first to fourth player; the listener kind is slot + 2.
 */
public final class DelayedSetup implements Runnable {
    public final LayoutUpdater layout;
    public final int slot;

    public DelayedSetup(LayoutUpdater layout, int slot) {
        this.layout = layout;
        this.slot = slot;
    }

    @Override
    public final void run() {
        try {
            m3u_multiscreen screen = this.layout.screen;
            ScreenPlayer player;
            switch (this.slot) {
                case 0:
                    player = screen.firstPlayer;
                    break;
                case 1:
                    player = screen.secondPlayer;
                    break;
                case 2:
                    player = screen.thirdPlayer;
                    break;
                default:
                    // In the fourth slot fourthPlayer2 is the ScreenPlayer.
                    player = screen.fourthPlayer2;
                    break;
            }
            if (player == null) {
                return;
            }
            player.setMediaSource(screen.buildMediaSource(this.layout.text));
            player.addListener(new PlayerStateListener2(this, this.slot + 2));
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
