/*
 * Describes an integer range by its minimum, maximum and step size.
 */
package app.core;

public interface Numbered {
    int getMin();

    int getMax();

    int getStep();
}
