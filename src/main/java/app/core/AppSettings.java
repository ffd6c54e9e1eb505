package app.core;

/**
 * App-wide request settings. endpointSuffix is the path that ContentLoadTask2 appends to the
 * service address for its file check; the code gives no value for it, so it stays empty.
 */
public final class AppSettings {
    public static String endpointSuffix = "";
}
