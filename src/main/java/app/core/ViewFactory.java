/*
 * Creates a `ValueAdapter` for a given `TypeDescriptor`, with the `ConverterRegistry` available to
 * it.
 */
package app.core;

public interface ViewFactory
{
    ValueAdapter createView(final ConverterRegistry registry, final TypeDescriptor type);
}
