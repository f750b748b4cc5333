/*
 * Element node in a parsed markup tree, linked to its parent and to an optional list of child
 * elements. setEnd closes the element and, recursively, each child that is still open. getChildren
 * exposes the children without allowing changes to them.
 */
package markup;

import text.StringTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ElementNode extends BaseNode {

    public final ElementNode parent;

    /**
     * Stays null until children are added, and both getChildren and setEnd handle the null case.
     */
    public ArrayList children;

    public ElementNode(String name, int start, Map<String, String> attributes, ElementNode parent) {
        super(name, start, attributes);
        this.parent = parent;
    }

    @Override
    public ElementNode asElement() {
        return this;
    }

    @Override
    public boolean isElement() {
        return true;
    }

    @Override
    public Map getAttributes() {
        return this.attributes;
    }


    public final List<ElementNode> getChildren() {
        List list;
        ArrayList arrayList = this.children;
        if (arrayList == null) {
            list = Collections.emptyList();
        } else {
            list = Collections.unmodifiableList((List<? extends ElementNode>) arrayList);
        }
        return list;
    }

    public final void setEnd(int n) {
        ArrayList arrayList;
        // A node that has already ended is left alone, and so is its whole subtree. Otherwise its
        // end is set, and each child gets the same offset unless it already has one. With a child
        // ended at 5, setEnd(10) leaves the child at 5 and sets the parent to 10.
        if (!this.hasEnd()) {
            this.end = n;
            arrayList = this.children;
            if (arrayList != null) {
                for (ElementNode child : (ArrayList<ElementNode>) arrayList) {
                    child.setEnd(n);
                }
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(StringTable.lookup(192));
        stringBuilder.append(this.name);
        stringBuilder.append("', start=");
        stringBuilder.append(this.start);
        stringBuilder.append(", end=");
        stringBuilder.append(this.end);
        stringBuilder.append(", attributes=");
        stringBuilder.append(this.attributes);
        stringBuilder.append(", parent=");
        // Only the parent's name is printed, because printing the parent itself would recurse
        // through its toString, which lists its children.
        BaseNode parent = this.parent;
        stringBuilder.append(parent != null ? parent.name : null);
        stringBuilder.append(", children=");
        stringBuilder.append(this.children);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

}
