/*
 * SizedItem2 that reports the fixed size 1718776947 whatever Format2 it holds.
 */
package app.core;

public final class ConstantCodeProvider implements SizedItem2 {
    public final Format2 config;

    public ConstantCodeProvider(Format2 config) {
        this.config = config;
    }

    @Override
    public final int size() {
        return 1718776947;
    }
}
