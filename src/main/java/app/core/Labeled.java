/*
 * Contract for any object that exposes a text label through getLabel.
 */
package app.core;

public interface Labeled {
    String getLabel();
}
