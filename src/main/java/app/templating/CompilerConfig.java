/*
 * Holds the settings that compiling and rendering share: loader, delimiters, escaper, iterable
 * resolver, and the flags that decide which values count as false.
 */
package app.templating;

import com.samskivert.mustache.Mustache;

import text.StringTable;

import timing.OperationQueue;

public final class CompilerConfig {
    public final Mustache.TemplateLoader loader;
    public final Delimiters delimiters;
    public final String name;
    public final boolean emptyIsFalse;
    public final boolean zeroIsFalse;
    public final Escaper escaper;
    public final OperationQueue iterableResolver;
    public final boolean strictStandalone;

    public CompilerConfig(boolean strictStandalone, String name, boolean emptyIsFalse, boolean zeroIsFalse, Escaper escaper, Mustache.TemplateLoader loader, OperationQueue iterableResolver, Delimiters delimiters) {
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
     * A value is falsy when emptyIsFalse is set and it equals the string-table entry, or when
     * zeroIsFalse is set and it is a Number whose long value is 0. For example, 0.5 truncates to
     * 0L and so counts as falsy.
     */
    public final boolean isFalsy(Object value) {
        return this.emptyIsFalse && StringTable.get(2479).equals(value)
                || this.zeroIsFalse && value instanceof Number && ((Number) value).longValue() == 0L;
    }
}
