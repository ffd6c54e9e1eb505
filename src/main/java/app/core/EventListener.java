package app.core;

/**
 * A player-side listener object that the live players create with no settings and hand to the
 * player chain (the Premium player's track selection factory, the mobile player's analytics
 * listener). It holds no state of its own.
 */
public class EventListener {
    public EventListener() {
    }
}
