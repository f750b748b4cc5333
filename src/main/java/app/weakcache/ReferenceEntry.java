/*
 * A node in a hashed chain of map entries, reached through getNext.
 */
package app.weakcache;

public interface ReferenceEntry {
    ReferenceEntry getNext();

    int getHash();

    Object getKey();

    Object getValue();
}
