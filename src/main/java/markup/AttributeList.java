package markup;

import java.util.Iterator;

import util.log.PairIterator;

/** An element's attributes as parallel key and value arrays; the first size slots are in use. */
public final class AttributeList implements Iterable {
    public String[] keys = new String[3];
    public String[] values = new String[3];
    public int size;

    @Override
    public Iterator iterator() {
        return new PairIterator(this, 1);
    }
}
