/*
 * Keeps a comma-separated list of module names that starts from a fixed core name. Synchronized
 * registration appends each distinct name once and ignores repeats.
 */
package app.core;

import java.util.HashSet;

public abstract class ModuleRegistry {
    public static final HashSet registeredNames;
    public static String moduleList;

    public static synchronized void registerModule(String name) {
        if (registeredNames.add(name)) {
            moduleList += ", " + name;
        }
    }

    static {
        registeredNames = new HashSet();
        moduleList = "goog.exo.core";
    }
}
