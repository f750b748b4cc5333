package app.templating;

import qrcode.QrCodeWriter;

import text.StringTable;

public final class CompilerConfig {
    public final QrCodeWriter loader;
    public final Delimiters delimiters;
    public final String name;
    public final boolean emptyIsFalse;
    public final boolean zeroIsFalse;
    public final Escaper escaper;
    public final ActionClickListener iterableResolver;
    public final boolean strictStandalone;

    public CompilerConfig(boolean strictStandalone, String name, boolean emptyIsFalse, boolean zeroIsFalse, Escaper escaper, QrCodeWriter loader, ActionClickListener iterableResolver, Delimiters delimiters) {
        this.strictStandalone = strictStandalone;
        this.name = name;
        this.emptyIsFalse = emptyIsFalse;
        this.zeroIsFalse = zeroIsFalse;
        this.escaper = escaper;
        this.loader = loader;
        this.iterableResolver = iterableResolver;
        this.delimiters = delimiters;
    }

    /**
     * Each check applies only when its flag is set. emptyIsFalse compares against a table string;
     * zeroIsFalse treats any Number whose long value is 0 as false. Example: 0.5 truncates to 0,
     * so it counts as false.
     */
    public final boolean isFalsy(Object value) {
        return this.emptyIsFalse && StringTable.get(2479).equals(value)
                || this.zeroIsFalse && value instanceof Number && ((Number) value).longValue() == 0L;
    }
}
