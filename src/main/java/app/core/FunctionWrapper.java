/*
 * Converter that casts its input to ResultValue and returns it unchanged; the getClass call on the
 * owner throws only when the owner is null.
 */
package app.core;

public final class FunctionWrapper implements Converter {
    public final FunctionOwner function;

    public FunctionWrapper(FunctionOwner owner) {
        this.function = owner;
    }

    @Override
    public final Object apply(Object obj) {
        ResultValue value = (ResultValue) obj;
        FunctionOwner owner = this.function;
        owner.getClass();
        return value;
    }
}
