package galois;

import androidx.fragment.app.r_2;

import text.StringTable;

/**
 * Finite field arithmetic in GF(2^m), using exponent and log lookup tables.
 */
public final class GaloisField {

    // Standard fields
    public static final GaloisField FIELD_4201;
    public static final GaloisField FIELD_1033;
    public static final GaloisField FIELD_67;
    public static final GaloisField FIELD_19;
    public static final GaloisField FIELD_285;
    public static final GaloisField FIELD_301;
    public static final GaloisField DEFAULT_FIELD;
    public static final GaloisField SMALL_FIELD;

    static {
        FIELD_4201 = new GaloisField(4201, 4096, 1); // x^12 + x^6 + x^5 + x^3 + 1
        FIELD_1033 = new GaloisField(1033, 1024, 1); // x^10 + x^3 + 1
        FIELD_67 = new GaloisField(67, 64, 1);     // x^6 + x + 1
        FIELD_19 = new GaloisField(19, 16, 1);     // x^4 + x + 1
        FIELD_285 = new GaloisField(285, 256, 0);   // x^8 + x^4 + x^3 + x^2 + 1
        FIELD_301 = new GaloisField(301, 256, 1);   // x^8 + x^5 + x^3 + x^2 + 1
        DEFAULT_FIELD = FIELD_301;
        SMALL_FIELD = FIELD_67;
    }

    public final int size;
    public final int primitive;
    public final int[] expTable;       // antilog lookup table
    public final int[] logTable;       // log lookup table
    public final GaloisPoly zeroPoly;
    public final GaloisPoly onePoly;
    public final int generatorBase;

    /**
     * @param primitive     primitive polynomial of the field
     * @param size          number of elements in the field
     * @param generatorBase generator base
     */
    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        // Builds successive powers of x. When a power reaches size, it is reduced by the primitive
        // polynomial; for example, with 19 and size 16, x^4 = 16 becomes 16 ^ 19 = 3.
        int polyVal = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = polyVal;
            polyVal <<= 1;
            if (polyVal >= size) {
                polyVal ^= primitive;
                polyVal &= size - 1;
            }
        }
        // logTable[0] == 0 but this should never be used
        for (int i = 0; i < size - 1; i++) {
            // Only size-1 entries are filled. For a primitive polynomial, expTable[size-1] wraps
            // back to 1, and logTable[1] must stay 0.
            logTable[expTable[i]] = i;
        }
        this.zeroPoly = new GaloisPoly(this, new int[]{ 0 });
        this.onePoly = new GaloisPoly(this, new int[]{ 1 });
    }

    public GaloisPoly monomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        // A zero coefficient gives the shared zero polynomial, whatever the degree.
        if (coefficient == 0) {
            return zeroPoly;
        }
        int[] coefficients = new int[degree + 1];
        // Index 0 is the highest degree, so the coefficient sits on x^degree and the lower terms
        // stay zero.
        coefficients[0] = coefficient;
        return new GaloisPoly(this, coefficients);
    }

    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // Because alpha^(size-1) = 1, the inverse is alpha^(size-1-log a). Zero has no logarithm
        // and is rejected above.
        return expTable[size - logTable[a] - 1];
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Exponents wrap modulo size-1, the order of the multiplicative group; with size 16, logs
        // 10 and 9 give exponent 4.
        int i = (logTable[a] + logTable[b]) % (size - 1);
        return expTable[i];
    }

    @Override
    public String toString() {
        return r_2.p(new StringBuilder(StringTable.get(6422))
                .append(Integer.toHexString(primitive)).append(','),
                size, ')');
    }
}
