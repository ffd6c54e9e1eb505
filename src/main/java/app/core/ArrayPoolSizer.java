/*
 * Reports an array's length and a pool label, handling byte[] or int[] according to the kind fixed
 * at construction.
 */
package app.core;

public final class ArrayPoolSizer implements ArrayLengthAdapter {
    public final int kind;

    public ArrayPoolSizer(int kind) {
        this.kind = kind;
    }

    @Override
    public final int sizeOf(Object obj) {
        // Kind 0 casts to byte[]; every other kind casts to int[], so passing the other array type
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ((byte[]) obj).length;
            default:
                return ((int[]) obj).length;
        }
    }

    @Override
    public final String getPoolName() {
        switch (this.kind) {
            case 0:
                return "ByteArrayPool";
            default:
                return "IntegerArrayPool";
        }
    }
}
