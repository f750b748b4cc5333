/*
 * A weak-key entry that keeps its value in a plain volatile field, held strongly and null until
 * set. Key, hash and next come from WeakKeyReference.
 */
package app.weakcache;

import java.lang.ref.ReferenceQueue;

public final class ValueReference extends WeakKeyReference {
    public volatile Object value = null;

    public ValueReference(ReferenceQueue queue, Object key, int hash, ValueReference next) {
        super(queue, key, hash, ((ReferenceEntry)next));
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
