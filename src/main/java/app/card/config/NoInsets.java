/*
 * Holder whose insets are zero on all four sides; EMPTY is a shared instance.
 */
package app.card.config;

public final class NoInsets extends InsetsHolder {
    public static final NoInsets EMPTY = new NoInsets();

    public NoInsets() {
        super(new Insets(0, 0, 0, 0));
    }
}
