/*
 * Single-method callback that turns a raw List into an Object result.
 */
package app.core;

import java.util.List;

public interface ListFunction {
    Object apply(List list);
}
