/*
 * Pairs a ChannelSpec built from the given int and a fixed 1 with a ByteArrayReader listener.
 */
package app.core;

public final class BufferedRequest extends ChannelSpec {
    public final ByteArrayReader listener;

    public BufferedRequest(int i, ByteArrayReader byteArrayReader) {
        super(i, 1);
        this.listener = byteArrayReader;
    }
}
