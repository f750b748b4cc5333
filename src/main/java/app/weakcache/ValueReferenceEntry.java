/*
 * A ReferenceEntry that also exposes its value through a ValueRef holder.
 */
package app.weakcache;

public interface ValueReferenceEntry extends ReferenceEntry {
    ValueRef getValueReference();
}
