/*
 * Polynomials over a GaloisField, stored as coefficient arrays with the highest degree first.
 * Addition XORs coefficients, multiplication convolves them with the field's table-based multiply,
 * and evaluation uses Horner's rule. Each new result goes through the constructor, which strips
 * leading zeros, so zero is the single-element array {0}. Results may share arrays or instances
 * with their inputs, so coefficient arrays must not be changed after construction.
 */
package galois;

import text.StringTable;

/**
 * Polynomial over a GaloisField.
 *
 * Fields:
 *   {@link #field}          the GaloisField this polynomial lives in
 *   {@link #coefficients}   coefficients as ints, highest-degree coefficient first
 */
public final class GaloisPoly {

    public final GaloisField field;
    /**
     * Never empty; for a nonzero polynomial the degree is coefficients.length - 1.
     */
    public final int[] coefficients;

    /**
     * @param field  the {@link GaloisField} instance representing the field to use
     *               to perform computations
     * @param coefficients coefficients as ints representing elements of GF(size), arranged
     *                     from highest-degree coefficient to lowest-degree constant
     */
    public GaloisPoly(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        // Leading zeros are stripped so the first element gives the degree, e.g. {0, 0, 5, 7}
        // becomes {5, 7} and {0, 0} becomes {0}.
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // find the first non-zero coefficient position
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[]{ 0 };
            } else {
                this.coefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients,
                        firstNonZero,
                        this.coefficients,
                        0,
                        this.coefficients.length);
            }
        } else {
            // The caller's array is stored without copying, so later writes to it change this
            // polynomial.
            this.coefficients = coefficients;
        }
    }

    /**
     * Relies on normalisation: only the zero polynomial has a zero leading coefficient.
     */
    public boolean isZero() {
        return coefficients[0] == 0;
    }

    /**
     * Degree counts from the array's end, e.g. for {5, 7} coefficient(0) is 7 and coefficient(1)
     * is 5.
     */
    public int coefficient(int degree) {
        return coefficients[coefficients.length - 1 - degree];
    }

    /**
     * @return evaluation of this polynomial at a given point
     */
    public int evaluateAt(int a) {
        if (a == 0) {
            // Just return the x^0 coefficient
            return coefficient(0);
        }
        int[] coefficients = this.coefficients;
        // At 1 every power of x is 1 and addition is XOR, so {3, 5, 6} gives 3 ^ 5 ^ 6 = 0.
        if (a == 1) {
            // Just the sum of the coefficients
            int result = 0;
            for (int coefficient : coefficients) {
                result ^= coefficient;
            }
            return result;
        }
        // Horner's rule: each step multiplies the running value by a and XORs in the next
        // coefficient.
        int result = coefficients[0];
        int size = coefficients.length;
        GaloisField field = this.field;
        for (int i = 1; i < size; i++) {
            result = field.multiply(a, result) ^ coefficients[i];
        }
        return result;
    }

    public GaloisPoly add(GaloisPoly other) {
        GaloisField field = other.field;
        GaloisField field1 = this.field;
        // GaloisField does not override equals, so both polynomials must hold the very same field
        // instance.
        if (!field1.equals(field)) {
            throw new IllegalArgumentException(StringTable.get(6407));
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }

        // Puts the shorter array against the low-degree end of the longer one and copies the first
        // lengthDiff terms unchanged, e.g. {1, 2, 3} + {4, 5} gives {1, 2^4, 3^5} = {1, 6, 6}.
        int[] smallerCoefficients = coefficients;
        int[] largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        }

        // Equal leading terms cancel and the constructor shortens the result, e.g. {3, 1} + {3, 2}
        // becomes {3}.
        return new GaloisPoly(field1, sumDiff);
    }


    public GaloisPoly multiply(GaloisPoly other) {
        GaloisField field = other.field;
        GaloisField field1 = this.field;
        if (!field1.equals(field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero() || other.isZero()) {
            return field1.zeroPoly;
        }
        int[] aCoefficients = coefficients;
        int aLength = aCoefficients.length;
        int[] bCoefficients = other.coefficients;
        int bLength = bCoefficients.length;
        // Degrees add, so the product has aLength + bLength - 1 slots, and each term pair XORs its
        // field product into slot i + j.
        int[] product = new int[aLength + bLength - 1];
        for (int i = 0; i < aLength; i++) {
            int aCoeff = aCoefficients[i];
            for (int j = 0; j < bLength; j++) {
                product[i + j] ^= field1.multiply(aCoeff, bCoefficients[j]);
            }
        }
        return new GaloisPoly(field1, product);
    }

    public GaloisPoly scale(int scalar) {
        GaloisField field = this.field;
        // A scalar of 0 gives the shared zeroPoly and 1 returns this instance itself, so neither
        // case allocates.
        if (scalar == 0) {
            return field.zeroPoly;
        }
        if (scalar == 1) {
            return this;
        }
        int size = coefficients.length;
        int[] product = new int[size];
        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(coefficients[i], scalar);
        }
        return new GaloisPoly(field, product);
    }

    public GaloisPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        GaloisField field = this.field;
        if (coefficient == 0) {
            return field.zeroPoly;
        }
        int size = coefficients.length;
        // The degree extra slots at the end stay 0, shifting every term up, e.g. {5, 7} times 2x
        // gives {5·2, 7·2, 0} with field products.
        int[] product = new int[size + degree];
        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GaloisPoly(field, product);
    }


    @Override
    public String toString() {
        if (isZero()) {
            return "0";
        }
        StringBuilder result = new StringBuilder(8 * (coefficients.length - 1));
        // Writes nonzero terms from highest degree down, with coefficients as powers of a through
        // logTable, e.g. {1, 0, 2} prints as x^2 + a because logTable[2] is 1.
        for (int degree = coefficients.length; --degree >= 0; ) {
            int coefficient = coefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    if (degree == coefficients.length - 1) {
                        result.append('-');
                    } else {
                        result.append(" - ");
                    }
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }
                // A coefficient of 1 is left implicit except in the constant term, which prints 1
                // because logTable[1] is 0.
                if (degree == 0 || coefficient != 1) {
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int alphaPower = field.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }
}
