/*
 * Interface constant, implicitly public static final: a single HandlerWrapperFactory created when
 * the interface is initialized and shared by every user of sharedInstance.
 */
package app.core;

public interface SharedDefaults {
    HandlerWrapperFactory sharedInstance = new HandlerWrapperFactory();
}
