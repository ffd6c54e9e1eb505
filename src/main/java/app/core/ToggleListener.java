/*
 * Abstract callback receiving one flag, isAutoTriggered, on each toggle.
 */
package app.core;

public abstract class ToggleListener {
    public abstract void onToggle(boolean isAutoTriggered);
}
