package com.google.common.collect;

import java.util.AbstractSet;
import java.util.ArrayList;

/** A set view whose toArray copies through a list first, so it stays safe while the backing map changes. */
public abstract class SafeToArraySet<E> extends AbstractSet<E> {
    @Override
    public Object[] toArray() {
        return copyToList().toArray();
    }

    @Override
    public <T> T[] toArray(T[] array) {
        return copyToList().toArray(array);
    }

    private ArrayList<E> copyToList() {
        ArrayList<E> list = new ArrayList<>();
        for (E e : this) {
            list.add(e);
        }
        return list;
    }
}
