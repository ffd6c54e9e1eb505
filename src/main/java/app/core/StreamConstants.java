/*
 * Holds DEFAULT_FLAGS, fixed at 0, and fetches this class's Logger when the class loads.
 */
package app.core;

import java.util.logging.Logger;

public abstract class StreamConstants {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Logger.getLogger(StreamConstants.class.getName());
    }

}
