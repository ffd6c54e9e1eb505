/*
 * Exposes a single ItemConsumer instance shared by code referencing this interface.
 */
package app.core;

public interface SharedConstants {
    ItemConsumer helper = new ItemConsumer();
}
