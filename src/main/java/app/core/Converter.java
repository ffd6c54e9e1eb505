/*
 * A single-method transform from one object to another, with equality redeclared.
 */
package app.core;

public interface Converter {

    @Override
    boolean equals(Object anotherObject);
    Object apply(Object input);
}
