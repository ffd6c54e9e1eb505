package app.core;

/** Measures one widget: reads the request in the Measure and writes the measured size back into it. */
public interface Measurer {
  void measure(ConstraintWidget widget, Measure measure);
}
