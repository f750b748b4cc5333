/*
 * Node that is never an element: isElement returns false and asElement throws ClassCastException,
 * so callers check isElement first.
 */
package markup;

import text.StringTable;

public final class InlineNode extends BaseNode {

    @Override
    public ElementNode asElement() {
        throw new ClassCastException(StringTable.lookup(150));
    }

    @Override
    public boolean isElement() {
        return false;
    }

    @Override
    public String toString() {
        return "InlineImpl{name='" + super.name + "', start=" + super.start + ", " +
                "end=" + super.end + ", attributes=" + super.attributes + "}";
    }

    protected InlineNode() {
        // Created with no name, a start of 0 and no attributes.
        super(null, 0, null);
    }
}
