/*
 * Mutable name/value pair that DeclarationIterator reuses for each declaration it yields.
 */
package markup;

import text.StringTable;

public final class Declaration
{
    public String name;
    public String value;

    @Override
    public String toString() {
        return StringTable.lookup(231) + name + "', value='" + value + "'}";
    }
}
