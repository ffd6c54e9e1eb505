/*
 * Decorates a Timeout by passing every overridden call straight to delegate and returning its
 * result unchanged; delegate is public and not final, so it can be replaced to redirect later
 * calls.
 */
package app.core;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * A Timeout that forwards all method calls to another Timeout.
 */
public final class ForwardingTimeout extends Timeout {

  public Timeout delegate;

  public ForwardingTimeout(Timeout delegate) {
    this.delegate = delegate;
  }

  /**
   * Results are the delegate's own objects, not this wrapper, so chained calls continue on the
   * delegate.
   */
  @Override
  public final Timeout a() {
    return delegate.a();
  }

  @Override
  public final Timeout b() {
    return delegate.b();
  }

  @Override
  public final boolean e() {
    return delegate.e();
  }

  @Override
  public final void f() throws InterruptedIOException {
    delegate.f();
  }

  @Override
  public final Timeout g(long j4, TimeUnit timeUnit) {
    return delegate.g(j4, timeUnit);
  }

  @Override
  public final long c() {
    return delegate.c();
  }

  @Override
  public final Timeout d(long j4) {
    return delegate.d(j4);
  }
}
