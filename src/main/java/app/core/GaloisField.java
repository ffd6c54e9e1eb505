/*
 * Arithmetic in a binary finite field of a given size, done through precomputed exponent and log
 * tables. The constructor fills expTable by repeated doubling, reduced with the primitive value,
 * and then inverts it into logTable. Both multiply and inverse work through these tables.
 * buildMonomial and the cached zero and one polynomials hand the field to GaloisPolynomial.
 */
package app.core;

public final class GaloisField {
    public static final GaloisField FIELD_4201 = new GaloisField(4201, 4096, 1);
    public static final GaloisField FIELD_1033 = new GaloisField(1033, 1024, 1);
    public static final GaloisField FIELD_67 = new GaloisField(67, 64, 1);
    public static final GaloisField FIELD_19 = new GaloisField(19, 16, 1);
    public static final GaloisField FIELD_285 = new GaloisField(285, 256, 0);
    public static final GaloisField FIELD_301 = new GaloisField(301, 256, 1);
    public static final GaloisField DEFAULT_FIELD = FIELD_301;
    public static final GaloisField ALTERNATE_FIELD = FIELD_67;
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPolynomial zeroPoly;
    public final GaloisPolynomial onePoly;
    public final int primitive;
    public final int size;
    public final int generatorBase;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                // When doubling reaches the field size, XOR with the primitive and a mask with
                // size-1 bring the value back into range; e.g. size 16, primitive 19: 8 doubles to
                // 16, and 16^19 = 3.
                x = (x ^ primitive) & (size - 1);
            }
        }
        // Only the first size-1 powers are indexed, so logTable[0] stays 0 and is never a real
        // log; multiply and inverse reject zero before reading it.
        for (int i2 = 0; i2 < size - 1; i2++) {
            this.logTable[this.expTable[i2]] = i2;
        }
        this.zeroPoly = new GaloisPolynomial(this, new int[]{0});
        this.onePoly = new GaloisPolynomial(this, new int[]{1});
    }

    public final GaloisPolynomial buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else if (coefficient == 0) {
            return this.zeroPoly;
        } else {
            int[] arr = new int[degree + 1];
            arr[0] = coefficient;
            return new GaloisPolynomial(this, arr);
        }
    }

    public final int inverse(int n) {
        if (n == 0) {
            throw new ArithmeticException();
        }
        // The inverse is the power size-1-log(n); e.g. in the size-16 field, n = 2 has log 1, so
        // its inverse is expTable[14].
        return this.expTable[(this.size - this.logTable[n]) - 1];
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        int[] logTable = this.logTable;
        // Adding logs modulo size-1 multiplies; e.g. in the size-16 field, 2*8 gives logs 1+3 = 4,
        // and expTable[4] = 3.
        return this.expTable[(logTable[a] + logTable[b]) % (this.size - 1)];
    }

    @Override
    public final String toString() {
        return "GF(0x" + Integer.toHexString(this.primitive) + ',' + this.size + ')';
    }
}
