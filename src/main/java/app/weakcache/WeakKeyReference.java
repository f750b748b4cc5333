/*
 * An abstract map entry that is itself a WeakReference to its key, registered with the given
 * queue. getKey returns null once the key is collected, and the cleared entry is then enqueued.
 * Hash and next stay fixed, so the entry keeps its chain position after its key is gone.
 */
package app.weakcache;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class WeakKeyReference extends WeakReference implements ReferenceEntry {
    public final int hash;
    public final ReferenceEntry next;

    @Override
    public final int getHash() {
        return this.hash;
    }

    @Override
    public final ReferenceEntry getNext() {
        return this.next;
    }

    @Override
    public final Object getKey() {
        return this.get();
    }

    public WeakKeyReference(ReferenceQueue queue, Object key, int hash, ReferenceEntry next) {
        super(key, queue);
        this.hash = hash;
        this.next = next;
    }
}
