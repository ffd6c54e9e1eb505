package app.core;

/** The root widget of a layout: its minimum width Q and height R, and its layout pass A. */
public class qr extends pr {
  public int Q;
  public int R;

  /** Lays the root out; the root keeps the size it was given. */
  public void A() {
  }
}
