/*
 * Shows any array, including primitive ones, as a List through reflection; each get reads the live
 * array.
 */
package app.templating;

import java.lang.reflect.Array;
import java.util.AbstractList;

public final class ArrayWrapperList extends AbstractList {
    public final Object array;

    public ArrayWrapperList(Object array) {
        this.array = array;
    }

    @Override
    public final Object get(int index) {
        return Array.get(array, index);
    }

    @Override
    public final int size() {
        return Array.getLength(array);
    }
}
