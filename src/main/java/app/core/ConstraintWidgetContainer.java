package app.core;

/** The root widget of a layout: its minimum width and height, and its layout pass. */
public class ConstraintWidgetContainer extends ConstraintWidget {
  public int minWidth;
  public int minHeight;

  /** Lays the root out; the root keeps the size it was given. */
  public void layout() {
  }
}
