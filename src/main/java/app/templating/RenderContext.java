package app.templating;

/**
 * The data a segment renders against: a section's item, with its parent context, its 1-based index
 * in the section (0 outside a repeated section) and whether it is the first or last item.
 */
public final class RenderContext {
    public final Object data;
    public final RenderContext parent;
    public final int index;
    public final boolean onFirst;
    public final boolean onLast;

    public RenderContext(Object data, RenderContext parent, int index, boolean onFirst, boolean onLast) {
        this.data = data;
        this.parent = parent;
        this.index = index;
        this.onFirst = onFirst;
        this.onLast = onLast;
    }
}
