package app.core;

import android.content.Context;

/**
 * Settings a PlayerBuilder builds the player with (the renderers factory): extension renderer
 * mode (0 off, 1 on, 2 prefer), buffer mode, player type and priority.
 */
public final class PlayerConfig {
    public final Context context;
    public int mode;
    public int bufferMode;
    public int playerType;
    public int rendererMode;
    public int priority;
    public int extensionRendererMode;
    public int bufferCount;
    public int extensionMode;

    public PlayerConfig(Context context) {
        this.context = context;
    }
}
