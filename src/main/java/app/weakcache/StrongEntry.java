/*
 * Map entry that keeps its value in a plain volatile field, which getValue returns directly.
 */
package app.weakcache;

public final class StrongEntry extends KeyedReference {
    public volatile Object value = null;


    public StrongEntry(Object key, int hash, StrongEntry next) {
        super(key, hash, next);
    }


    @Override
    public final Object getValue() {
        return this.value;
    }
}
