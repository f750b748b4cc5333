/*
 * Holds two shared zero-length int arrays for use as empty results.
 */
package app.constants;

public abstract class IntArrays {

    public static final int[] EMPTY = {};

    public static final int[] EMPTY_SECONDARY = {};
}
