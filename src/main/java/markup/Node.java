/*
 * Common view of parsed nodes, with a checked conversion to ElementNode.
 */
package markup;

import java.util.Map;

public interface Node {

    Map getAttributes();

    boolean isElement();

    ElementNode asElement();
}
