/*
 * Mutable rendering state: a start and end range, indent, quote depth, heading level and two list
 * indices, with a copy constructor that snapshots all seven. HEADING_SCALES holds six size
 * factors, largest first.
 */
package app.text.render;

public final class RenderState {
    public static final float[] HEADING_SCALES = {
        2.0F,
        1.5F,
        1.17F,
        1.0F,
        0.83F,
        0.67F,
    };

    public int listIndex;
    public int lastListIndex;
    public int start;
    public int end;
    public int indent;
    public int quoteDepth;
    public int headingLevel;

    public RenderState() {
        // List indices start at -1 while every other field starts at 0.
        listIndex = -1;
        lastListIndex = -1;
    }

    public RenderState(RenderState source) {
        start = source.start;
        end = source.end;
        indent = source.indent;
        quoteDepth = source.quoteDepth;
        listIndex = source.listIndex;
        headingLevel = source.headingLevel;
        lastListIndex = source.lastListIndex;
    }
}
