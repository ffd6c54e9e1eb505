package app.core;

/**
 * The state of the app's licence verification as last reported; null until a check has answered.
 */
public final class Verification {
    public static String status;

    private Verification() {
    }
}
