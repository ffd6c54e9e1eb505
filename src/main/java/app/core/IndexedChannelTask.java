package app.core;

import android.os.Handler;
import android.util.Log;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.m3u_multiscreen;

/**
 * Second step of the slot changes ChannelTask starts while the fourth (or third) player has
 * focus: each kind reloads one more slot of the m3u multiscreen, focusDelayMillis after the
 * previous one. Kinds 0 and 2 to 5 take the ChannelTask itself; kind 1 takes the
 * IndexedChannelTask of kind 2 that posted it.
 */
public final class IndexedChannelTask implements Runnable {
    public final int kind;
    public final Runnable target;

    public IndexedChannelTask(int kind, Runnable target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // After the second slot (ChannelTask 15): the fourth one.
                changeSlot(((ChannelTask) this.target).screen, 4);
                return;
            case 1:
                // Last step of ChannelTask 17: the third slot.
                changeSlot(((ChannelTask) ((IndexedChannelTask) this.target).target).screen, 3);
                return;
            case 2: {
                // After the first slot (ChannelTask 17): the second one now, the third one
                // focusDelayMillis later through kind 1.
                m3u_multiscreen screen = ((ChannelTask) this.target).screen;
                changeSlot(screen, 2);
                new Handler().postDelayed(new IndexedChannelTask(1, this), screen.focusDelayMillis);
                return;
            }
            case 3:
                // After the first slot (ChannelTask 18): the second one.
                changeSlot(((ChannelTask) this.target).screen, 2);
                return;
            default:
                // Kinds 4 and 5, after the first or second slot (ChannelTask 19, 20): the third one.
                changeSlot(((ChannelTask) this.target).screen, 3);
        }
    }

    /** Reloads the channel of slot 2, 3 or 4 in its player, when the slot holds one. */
    private static void changeSlot(m3u_multiscreen screen, int slot) {
        if (slot == 2 && screen.centerChannelSource != null) {
            Log.e("condition", "second Condition");
            CodeModeTable.setM3uResourceText(screen, R.string.change_channel_second, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.centerChannelSource.streamId));
        } else if (slot == 3 && screen.rightChannelSource != null) {
            Log.e("condition", "Third Condition");
            CodeModeTable.setM3uResourceText(screen, R.string.change_channel_third, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.rightChannelSource.streamId));
        } else if (slot == 4 && screen.extraChannelSource != null) {
            Log.e("condition", "Fourth Condition");
            CodeModeTable.setM3uResourceText(screen, R.string.change_channel_fourth, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.extraChannelSource.streamId));
        }
    }
}
