/*
 * Event target that can also hand out its Source.
 */
package app.core;

public interface SourceProvider extends EventTarget {
   Source getSource();
}
