/*
 * Fills two lookup tables at class load time. `switch` statements use them to turn
 * `LifecycleEvent` and `LifecycleState` values into case numbers starting at 1. Any slot left at 0
 * matches no case.
 */
package app.core;

// Maps enum ordinals to switch case indices.
public abstract class LifecycleEventSwitchMap
{
    /**
     * The array is sized to the enum's constant count, so every ordinal has a slot.
     */
    public static final int[] $SwitchMap$o$LifecycleEvent = new int[LifecycleEvent.values().length];
    public static final int[] $SwitchMap$o$LifecycleState;

    static {
        try {
            $SwitchMap$o$LifecycleEvent[LifecycleEvent.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$o$LifecycleEvent[LifecycleEvent.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$o$LifecycleEvent[LifecycleEvent.ON_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$o$LifecycleEvent[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$o$LifecycleEvent[LifecycleEvent.ON_RESUME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$o$LifecycleEvent[LifecycleEvent.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$o$LifecycleEvent[LifecycleEvent.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$o$LifecycleState = new int[LifecycleState.values().length];
        try {
            // Unlike the event table, these slots use fixed indices 2, 3, 4, 0 and 1 rather than
            // `ordinal()` calls. They need `LifecycleState` to have at least five constants in a
            // fixed order. An out-of-range index would throw, and the catch does not cover it.
            $SwitchMap$o$LifecycleState[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$o$LifecycleState[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$o$LifecycleState[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$o$LifecycleState[0] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$o$LifecycleState[1] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
