package app.core;

/** A pool of reusable instances: acquire gives one back or null, release returns one (false when full). */
public interface InstancePool {
    Object acquire();

    boolean release(Object instance);
}
