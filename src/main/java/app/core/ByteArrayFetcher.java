/*
 * Converts a held byte array and hands it to the callback at once, reporting it as local data;
 * cancel and finish have nothing to do.
 */
package app.core;

/** Fetches a byte-array image model: the converter turns the bytes into the data handed on. */
public final class ByteArrayFetcher implements FetchTask {
    public final byte[] bytes;
    public final ByteArrayConverter converter;

    public ByteArrayFetcher(byte[] bytes, ByteArrayConverter converter) {
        this.bytes = bytes;
        this.converter = converter;
    }

    @Override
    public final void execute(Priority priority, ResultCallback4 callback) {
        // Converts on the caller's thread, ignoring priority; a converter exception reaches the
        // caller, not the callback.
        callback.onSuccess(converter.convert(bytes));
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final Class getTaskClass() {
        return converter.getDataClass();
    }

    @Override
    public final DataSource getResult() {
        return DataSource.LOCAL;
    }

    @Override
    public final void finish() {
    }
}
