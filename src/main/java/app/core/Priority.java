/*
 * Four levels whose ordinals run from IMMEDIATE at 0 to LOW at 3.
 */
package app.core;

public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW;
}
