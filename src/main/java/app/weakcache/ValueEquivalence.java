/*
 * Decides whether two values match. The same reference matches, including two nulls; a single null
 * never matches; otherwise the subclass's areEqual decides. The subclass also supplies hash.
 */
package app.weakcache;

public abstract class ValueEquivalence {

    public final boolean equivalent(Object first, Object second) {
        if(first == second) {
            return true;
        } else {
            return first != null && second != null?this.areEqual(first, second):false;
        }
    }

    public abstract int hash(Object value);

    public abstract boolean areEqual(Object first, Object second);
}
