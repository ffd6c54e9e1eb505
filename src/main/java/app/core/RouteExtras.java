package app.core;

/** The condition a route waits for, shown by its value. */
public final class RouteExtras {
  public final String value;

  public RouteExtras(String value) {
    this.value = value;
  }
}
