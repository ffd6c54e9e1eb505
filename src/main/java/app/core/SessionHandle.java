/*
 * ResultListener2 under another name; it adds no methods of its own.
 */
package app.core;

public interface SessionHandle extends ResultListener2 {
}
