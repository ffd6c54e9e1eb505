package app.core;

/**
 * One axis of a grid's window alignment: the size of the parent along the axis and the padding
 * kept free at its start and at its end.
 */
public class AxisAlignment {
    public int parentSize;
    public int startPad;
    public int endPad;
}
