/*
 * Wraps a report of "androidx:appcompat" through the host activity's reporter in a begin/end pair
 * of the activity's trace scope.
 */
package app.core;

public final class TraceSection implements LifecycleCallback {
  public final BaseActivity host;

  public TraceSection(BaseActivity activity) {
    this.host = activity;
  }

  @Override
  public final void execute() {
    BaseActivity context = this.host;
    TraceScope marker =
        context.getTraceScope();
    marker.begin();
    context
        .reporting
        .reporter
        .report("androidx:appcompat");
    marker.end();
  }
}
