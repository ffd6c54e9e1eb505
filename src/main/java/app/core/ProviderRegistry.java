/*
 * Groups the collaborators passed to the constructor. The list is stored by reference, so later
 * edits made by the caller show through entries.
 */
package app.core;

import android.content.ContentResolver;

import java.util.ArrayList;
import java.util.List;

public final class ProviderRegistry {
    public final BufferPool settings;
    public final CursorProvider store;
    public final List entries;
    public final ContentResolver resolver;

    static {
        // Runs once when the class loads; the TimeFormatter is built but not kept.
        new TimeFormatter(10);
    }

    public ProviderRegistry(ArrayList arrayList, CursorProvider cursorProvider, BufferPool bufferPool, ContentResolver contentResolver) {
        this.store = cursorProvider;
        this.settings = bufferPool;
        this.resolver = contentResolver;
        this.entries = arrayList;
    }
}
