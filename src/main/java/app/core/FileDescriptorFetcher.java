package app.core;

import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

/** Holds a file descriptor; getValue seeks it back to the start before handing it out. */
public final class FileDescriptorFetcher implements Task {

    public final ParcelFileDescriptor descriptor;

    public FileDescriptorFetcher(ParcelFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public void cancel() {
    }

    @Override
    public Object getValue() {
        try {
            Os.lseek(descriptor.getFileDescriptor(), 0, OsConstants.SEEK_SET);
        } catch (ErrnoException e) {
            throw new IllegalStateException(e);
        }
        return descriptor;
    }
}
