package app.core;

import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;
import java.util.regex.Pattern;

public final class NameFilter implements FilenameFilter {

    public final Serializable extra;

    public final int mode;

    public NameFilter(Serializable extra, int mode) {
        this.mode = mode;
        this.extra = extra;
    }

    // Mode 0: extra is a Pattern the whole name must match; otherwise extra is a prefix followed by '.'.
    @Override // java.io.FilenameFilter
    public final boolean accept(File entry, String fileName) {
        final int mode = this.mode;
        Serializable serializable = this.extra;
        switch (mode) {
            case 0: {
                // A non-Pattern extra throws ClassCastException here, as a non-String extra does
                // below.
                return ((Pattern) serializable).matcher(fileName).matches();
            }
            default: {
                // (char) 46 is '.', so prefix "log" accepts "log.txt" but not "logs.txt" or "log".
                return fileName.startsWith(((String) serializable) + (char) 46);
            }
        }
    }
}
