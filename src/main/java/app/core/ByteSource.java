package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/** The entry's byte stream under a DelegatingInputStream; unread hands back what was read past the entry. */
public abstract class ByteSource extends InputStream {
    public abstract void unread(PushbackInputStream stream, int count) throws IOException;
}
