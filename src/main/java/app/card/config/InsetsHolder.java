/*
 * Base type that stores one Insets value, fixed at construction, and exposes it.
 */
package app.card.config;

public abstract class InsetsHolder {
    public final Insets insets;

    public InsetsHolder(Insets insets) {
        this.insets = insets;
    }

    public Insets getInsets() {
        return this.insets;
    }
}
