package app.core;

/**
 * The engine's listener for its components (audio focus, noisy audio, metadata, surfaces): each
 * callback acts on the player it was made for, reached as controller, player or host.
 */
public final class ConfigHolder2 {
    public final Controller2 controller;
    public final Controller2 player;
    public final Controller2 host;

    public ConfigHolder2(Controller2 controller) {
        this.controller = controller;
        this.player = controller;
        this.host = controller;
    }
}
