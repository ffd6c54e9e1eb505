/*
 * Reads the JVM default charset name once at class load and sets isShiftJis when that name is SJIS
 * or EUC_JP, ignoring case.
 */
package app.core;

import java.nio.charset.Charset;

public abstract class CharsetInfo {
    public static final String defaultCharset;
    public static final boolean isShiftJis;

    static {
        String name = Charset.defaultCharset().name();
        defaultCharset = name;
        isShiftJis = "SJIS".equalsIgnoreCase(name) || "EUC_JP".equalsIgnoreCase(name);
    }
}
