/*
 * Immutable value holding from, to and steps; two instances are equal only when all three longs
 * match. The hash is built from the same three fields, so equal instances hash the same.
 */
package app.legal;

import text.StringTable;

import hashing.HashKt;

public final class StepsRange  {
    public final long from;
    public final long to;
    public final long steps;

    public StepsRange(long from, long to, long steps) {
        this.from = from;
        this.to = to;
        this.steps = steps;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof StepsRange)) {
            return false;
        }
        StepsRange that = (StepsRange)other;
        if(this.from != that.from) {
            return false;
        }
        if(this.to != that.to) {
            return false;
        }
        return this.steps == that.steps;
    }

    @Override
    public int hashCode() {
        // The hash of from is multiplied by 31 and passed with to and 31 to HashKt.combine, then
        // the hash of steps is added.
        return Long.hashCode(this.steps) + HashKt.combine(this.to, Long.hashCode(this.from)*0x1F, 0x1F);
    }

    @Override
    public String toString() {
        // The closing ')' pairs with the prefix taken from string-table entry 0xDFA.
        return StringTable.get(0xDFA) + this.from + ", to=" + this.to + ", steps=" + this.steps + ')';
    }
}
