package com.google.common.collect;

import java.util.AbstractSet;
import java.util.ArrayList;

/** A set view whose toArray copies through a list first, so it stays safe while the backing map changes. */
public abstract class b1_2<E> extends AbstractSet<E> {
    @Override
    public Object[] toArray() {
        return new ArrayList<>(this).toArray();
    }

    @Override
    public <T> T[] toArray(T[] array) {
        return new ArrayList<>(this).toArray(array);
    }
}
