package app.core;

/**
 * Keys of the options an image request carries (ImageRequest3.set). FLAG is the boolean option
 * the actor screens set on their profile and poster loads.
 */
public final class ImageOptionKeys {
    public static final String FLAG = "app.core.ImageOptionKeys.FLAG";

    private ImageOptionKeys() {
    }
}
