package app.core;

/** Measures one widget: reads the request in the if_ and writes the measured size back into it. */
public interface gr {
  void a(pr widget, if_ measure);
}
