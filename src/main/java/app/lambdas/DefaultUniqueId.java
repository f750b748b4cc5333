/*
 * Holds one shared UniqueIdentified instance, whose random id is fixed when the class loads.
 */
package app.lambdas;

public final class DefaultUniqueId extends UniqueIdentified {
    public static final DefaultUniqueId INSTANCE = new DefaultUniqueId();
}
