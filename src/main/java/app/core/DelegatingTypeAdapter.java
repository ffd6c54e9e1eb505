/*
 * Forwards JSON reads and writes to a delegate assigned after construction. Either call throws
 * IllegalStateException while the delegate is still null, so it must be set before first use.
 */
package app.core;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class DelegatingTypeAdapter extends TypeAdapter {
  public TypeAdapter delegate;

  @Override
  public final Object read(JsonReader in) throws MalformedURLException, UnknownHostException, ParseException2 {
    if (delegate == null) {
      throw new IllegalStateException();
    }
    return delegate.read(in);
  }

  @Override
  public final void write(JsonWriter out, Object value) throws IOException {
    if (delegate == null) {
      throw new IllegalStateException();
    }
    delegate.write(out, value);
  }
}
