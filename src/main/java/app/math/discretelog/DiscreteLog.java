/*
 * Does multiplication and inversion in the integers modulo 929 through exponent and logarithm
 * tables. The constructor fills both tables before any method can be called.
 */
package app.math.discretelog;

import support.TaggedHolder;

/**
 * Utility for discrete logarithm operations over a fixed finite field using base 3.
 */
public final class DiscreteLog {

    public static final DiscreteLog INSTANCE = new DiscreteLog();

    public final int[] powers = new int[929];
    public final int[] logs = new int[929];
    public final TaggedHolder zero;
    public final TaggedHolder one;

    public DiscreteLog() {
        int current = 1;
        for (int i = 0; i < 929; i++) {
            powers[i] = current;
            // current stays below 929, so current * 3 is at most 2784 and cannot overflow.
            current = (current * 3) % 929;
        }
        int tableSize = 929 - 1;  // the multiplicative group has 928 elements
        // powers[928] is 1 again, so stopping at 928 keeps logs[1] at 0.
        for (int i = 0; i < tableSize; i++) {
            logs[powers[i]] = i;
        }
        zero = new TaggedHolder(this, new int[]{0});
        one = new TaggedHolder(this, new int[]{1});
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Adds logarithms modulo 928; for example, logs[3] is 1, so multiply(3, 3) returns
        // powers[2] = 9.
        return powers[(logs[a] + logs[b]) % (929 - 1)];
    }

    public final int inverse(int value) {
        if (value == 0) {
            throw new ArithmeticException();
        }
        // Negates the logarithm; for value 1, logs is 0, giving powers[928] = 1.
        return powers[929 - logs[value] - 1];
    }
}
