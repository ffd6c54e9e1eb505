/*
 * Two mutable string fields, both null until assigned.
 */
package app.core;

public final class StringPair {
    public String first = null;
    public String second;
}
