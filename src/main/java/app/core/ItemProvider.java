/*
 * Supplies a DataReader on demand through its single provide method.
 */
package app.core;

public interface ItemProvider {
    DataReader provide();
}
