/*
 * Sends written bytes to an output file, running array writes through an encrypter first.
 * Subclasses supply the encrypter through createEncrypter, which the constructor calls exactly
 * once. finish only flags the file as finished, and close leaves the file open.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

public abstract class EncryptingOutputStream extends OutputStream {

    public final OutputFile outputFile;
    public final ByteReader2 encrypter;

    public EncryptingOutputStream(
            OutputFile outputFile,
            ZipParameters parameters,
            char[] password,
            boolean encrypting)
            throws IOException {
        this.outputFile = outputFile;
        // This abstract call runs before any subclass field initialisers, so implementations
        // cannot rely on their own fields here.
        encrypter = createEncrypter(parameters, password, encrypting);
    }

    public abstract ByteReader2 createEncrypter(
            ZipParameters zipParameters, char[] password, boolean encrypting)
            throws IOException;

    @Override
    public final void close() {
        outputFile.getClass();
    }

    public void finish() throws IOException {
        outputFile.finished = true;
    }

    @Override
    public void write(int oneByte) throws IOException {
        // Single-byte writes go straight to the file and skip the encrypter.
        outputFile.write(oneByte);
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        outputFile.getClass();
        // Delegating to the ranged overload sends whole-array writes through the encrypter as
        // well.
        write(buffer, 0, buffer.length);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        // The encrypter sees the range first, then that same range of the buffer is written.
        encrypter.read(buffer, offset, count);
        outputFile.write(buffer, offset, count);
    }
}
