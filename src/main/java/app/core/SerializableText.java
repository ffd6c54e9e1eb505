/*
 * Serializable box holding one mutable String, null until set.
 */
package app.core;

import java.io.Serializable;

public final class SerializableText implements Serializable {
    public String text;
}
