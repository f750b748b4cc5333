/*
 * An abstract ReferenceEntry that holds its key, hash and next link as plain final fields, all
 * fixed at construction, and leaves the remaining ReferenceEntry methods to subclasses. Unlike
 * WeakKeyReference, the key here stays strongly reachable for as long as the entry is.
 */
package app.weakcache;

public abstract class KeyedReference implements ReferenceEntry {
    public final Object key;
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
        return this.key;
    }

    public KeyedReference(Object key, int hash, ReferenceEntry next) {
        super();
        this.key = key;
        this.hash = hash;
        this.next = next;
    }
}
