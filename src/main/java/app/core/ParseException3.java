package app.core;

/**
 * A reader failed while closing its stream; carries the ServiceException code.
 */
public final class ParseException3 extends ServiceException {
    public ParseException3(int i, String str, Exception exception) {
        super(i, str, exception);
    }
}
