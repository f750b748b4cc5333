/*
 * Container of disposables that disposes everything it holds when dispose is first called. Changes
 * to the list lock on this instance, and the volatile disposed flag is checked both before and
 * inside the lock so that calls after disposal return without locking. After disposal, add
 * disposes the incoming item at once and returns false.
 */
package app.disposables;

import app.reactive.Disposable;
import text.StringTable;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable
        implements Disposable, DisposableContainer {

    public volatile boolean disposed;

    /**
     * Created lazily on the first add and set to null on dispose; being a list, it holds a
     * disposable added twice as two entries.
     */
    public LinkedList<Disposable> disposables;

    @Override
    public boolean add(Disposable d) {
        if (d == null) {
            throw new NullPointerException("d is null");
        }
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    var ds = disposables;
                    if (ds == null) {
                        ds = new LinkedList<>();
                        disposables = ds;
                    }
                    ds.add(d);
                    return true;
                }
            }
        }
        d.dispose();
        return false;
    }

    @Override
    public boolean delete(Disposable d) {
        // Unlike remove, this also disposes the item, but only when it was actually held.
        if (remove(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean remove(Disposable d) {
        String message = StringTable.get(3582);
        if (d == null) {
            throw new NullPointerException(message);
        }
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            var ds = disposables;
            if (ds == null || !ds.remove(d)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        LinkedList<Disposable> set;
        // The list is detached under the lock but disposed after leaving it, so each item's
        // dispose runs without this lock held.
        synchronized (this) {
            if (disposed) {
                return;
            }

            disposed = true;
            set = disposables;
            disposables = null;
        }

        dispose(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    void dispose(final LinkedList<Disposable> set) {
        if (set == null) {
            return;
        }

        List<Throwable> errors = null;

        for (Disposable o : set) {
            try {
                o.dispose();
            } catch (Throwable ex) {
                // Fatal errors are rethrown at once; others are collected so every item still gets
                // disposed, then a single error is rethrown alone and several are wrapped in one
                // CompositeException.
                Exceptions.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw io.reactivex.internal.util.a_2.d(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
