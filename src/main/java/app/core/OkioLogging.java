/*
 * Provides one shared java.util.logging Logger named "okio.Okio", created when the class loads.
 */
package app.core;

import java.util.logging.Logger;

public abstract class OkioLogging {
    public static final Logger logger;
    static {
        logger = Logger.getLogger("okio.Okio");
    }
}
