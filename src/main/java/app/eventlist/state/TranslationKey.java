/*
 * Base type holding one immutable string key, which each subclass constructor sets once.
 */
package app.eventlist.state;

public abstract class TranslationKey {
    /**
     * Set once in the constructor and never reassigned.
     */
    public final String key;

    public TranslationKey(String str) {
        this.key = str;
    }
}
